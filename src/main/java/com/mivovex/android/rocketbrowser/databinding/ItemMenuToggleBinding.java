/*
 * Holds a menu toggle row's title and switch, both looked up by id under its root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of item_menu_toggle. */
public final class ItemMenuToggleBinding implements ViewBinding {
    public final View rootView;

    public final TextView title;

    public final SwitchCompat switchView;

    public ItemMenuToggleBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.switchView = rootView.findViewById(R.id.switch_view);
    }

    public static ItemMenuToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater. When it is true, inflate returns the
        // parent itself, so rootView holds the parent and both lookups search the parent.
        return new ItemMenuToggleBinding(inflater.inflate(R.layout.item_menu_toggle, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
