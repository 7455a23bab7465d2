/*
 * Holds a file row's name text and check box. inflate creates the row and delegates to bind, which
 * can also bind a row inflated elsewhere.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of item_file. */
public final class ItemFileBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView name;

    public final CheckBox checkBox;

    public ItemFileBinding(LinearLayout rootView, TextView name, CheckBox checkBox) {
        this.rootView = rootView;
        this.name = name;
        this.checkBox = checkBox;
    }

    public static ItemFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to the parent only when requested.
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemFileBinding bind(View root) {
        // Throws if the root is not a LinearLayout; an id the row lacks gives a null field.
        return new ItemFileBinding((LinearLayout) root, root.findViewById(R.id.name), root.findViewById(R.id.check_box));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
