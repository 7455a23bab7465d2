package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for SuperTextView's shape builder (not served): into(view) paints the solid colour. */
public final class ShapeBuilder {
    private int shapeSolidColor;

    public ShapeBuilder setShapeSolidColor(int color) {
        shapeSolidColor = color;
        return this;
    }

    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(shapeSolidColor);
        view.setBackground(drawable);
    }
}
