/*
 * Holds the browser settings screen's views, each looked up by id under one inflated root: the
 * back button, the font size and user agent rows, and a row with its switch.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of activity_browser_setting. */
public final class ActivityBrowserSettingBinding implements ViewBinding {
    public final View rootView;

    public final View btnBack;

    public final TextView fontSizeRow;

    public final TextView uaRow;

    public final View switchRow;

    public final SwitchCompat switchView;

    /**
     * Each lookup runs once here, and an id missing from the layout leaves its field null.
     */
    public ActivityBrowserSettingBinding(View rootView) {
        this.rootView = rootView;
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.fontSizeRow = rootView.findViewById(R.id.font_size_row);
        this.uaRow = rootView.findViewById(R.id.ua_row);
        this.switchRow = rootView.findViewById(R.id.switch_row);
        this.switchView = rootView.findViewById(R.id.switch_view);
    }

    public static ActivityBrowserSettingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from the XML are ignored until a
        // container lays it out.
        return new ActivityBrowserSettingBinding(inflater.inflate(R.layout.activity_browser_setting, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
