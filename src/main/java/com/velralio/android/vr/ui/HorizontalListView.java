/*
 * Subclasses Gallery and adds only the constructor used when the view is inflated from XML, so all
 * scrolling, layout and selection come from Gallery.
 */
package com.velralio.android.vr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Shows its adapter's views left to right, scrolls sideways and reports a tap to its
 * OnItemClickListener.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
