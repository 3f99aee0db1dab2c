package com.google.android.exoplayer.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type as closed source, giving the reason.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ClosedSource {
  /**
   * SOURCE retention drops this at compile time, so reflection never sees it.
   */
  String reason();
}
