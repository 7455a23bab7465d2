package c0;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for SuperTextView's shape builder (not served): b is the solid colour, c(view) paints it. */
public final class c {
    public int b;

    public void c(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(b);
        view.setBackground(drawable);
    }
}
