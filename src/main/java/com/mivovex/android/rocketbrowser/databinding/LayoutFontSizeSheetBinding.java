/*
 * Holds the font size sheet's root and the seek bar used to choose a size.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of layout_font_size_sheet. */
public final class LayoutFontSizeSheetBinding implements ViewBinding {
    public final View rootView;

    public final SeekBar seekBar;

    public LayoutFontSizeSheetBinding(View rootView) {
        this.rootView = rootView;
        this.seekBar = rootView.findViewById(R.id.seek_bar);
    }

    public static LayoutFontSizeSheetBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params from the XML are ignored until the
        // sheet's container lays it out.
        return new LayoutFontSizeSheetBinding(inflater.inflate(R.layout.layout_font_size_sheet, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
