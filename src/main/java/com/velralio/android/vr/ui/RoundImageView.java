/*
 * Reads its shape and corner radius from XML once. On every draw it rebuilds a clip path to the
 * view's current size and then lets ImageView draw inside it.
 */
package com.velralio.android.vr.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velralio.android.vr.R;

/**
 * An ImageView that draws its image as a circle (type circle) or with corners rounded by
 * borderRadius (type round).
 */
public class RoundImageView extends ImageView {
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private final int type;
    private final float borderRadius;
    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // A missing type means circle, and onDraw also treats any value other than TYPE_ROUND as a
        // circle.
        type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
        borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius,
                10 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Reset first so the shape from the last frame is not added a second time.
        clip.reset();
        if (type == TYPE_ROUND) {
            clip.addRoundRect(0, 0, width, height, borderRadius, borderRadius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, so a 200x100 view gets a circle of diameter 100
            // centred at (100, 50).
            clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
        // The clip is set before super.onDraw, so the image is cut to the shape.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
