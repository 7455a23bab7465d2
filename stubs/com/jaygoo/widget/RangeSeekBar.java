package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the range seek bar library (not served): one thumb between android:min and
 * android:max; a touch or setProgress moves it and tells the listener.
 */
public class RangeSeekBar extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final float min;
    private final float max;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds come from android:min and android:max in this stub, unlike the library, which
        // reads its own rsb_min and rsb_max attributes; those are ignored here.
        min = attrs.getAttributeIntValue(ANDROID, "min", 0);
        max = attrs.getAttributeIntValue(ANDROID, "max", 100);
        progress = min;
        paint.setColor(0xFF3F7FE5);
        paint.setStrokeWidth(6);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        change(value, false);
    }

    private void change(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        change(min + (max - min) * (event.getX() - r) / Math.max(1, getWidth() - 2 * r), true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        canvas.drawCircle(r + (getWidth() - 2 * r) * (progress - min) / (max - min), r, r / 2, paint);
    }
}
