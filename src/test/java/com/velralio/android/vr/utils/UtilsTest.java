/*
 * Checks Utils.isEmptyString: null, whitespace only and the exact string "null" count as empty,
 * while a padded "null", a StringBuilder holding "null" and a number do not.
 */
package com.velralio.android.vr.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void emptyStringIsNullBlankOrTheWordNull() {
        assertTrue(Utils.isEmptyString(null));
        assertTrue(Utils.isEmptyString(" \t"));
        assertTrue(Utils.isEmptyString("null"));
        assertFalse(Utils.isEmptyString(" null "));
        assertFalse(Utils.isEmptyString(new StringBuilder("null")));
        assertFalse(Utils.isEmptyString(0));
    }
}
