/*
 * Finds the font size menu's decrease button, increase button and range seek bar by id, once, and
 * keeps them for the caller. The constructor does all the lookups; inflate builds the layout and
 * passes its root in.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;
import com.jaygoo.widget.RangeSeekBar;

/** View binding of layout_menu_font_size. */
public final class LayoutMenuFontSizeBinding implements ViewBinding {
    public final View rootView;

    public final View btnFontDecrease;

    public final View btnFontIncrease;

    public final RangeSeekBar seekbar;

    public LayoutMenuFontSizeBinding(View rootView) {
        this.rootView = rootView;
        this.btnFontDecrease = rootView.findViewById(R.id.btn_font_decrease);
        this.btnFontIncrease = rootView.findViewById(R.id.btn_font_increase);
        this.seekbar = rootView.findViewById(R.id.seekbar);
    }

    public static LayoutMenuFontSizeBinding inflate(LayoutInflater inflater) {
        // There is no parent and nothing is attached, so the caller must add the root to a
        // container itself.
        return new LayoutMenuFontSizeBinding(inflater.inflate(R.layout.layout_menu_font_size, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
