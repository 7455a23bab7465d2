/*
 * Holds a clipboard row's root and the text that shows the copied address. The caller passes both
 * views in.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_search_clipboard. */
public final class ItemSearchClipboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvSearchLinkAddress;

    /**
     * Stores the views as given, with no lookup.
     */
    public ItemSearchClipboardBinding(ConstraintLayout rootView, TextView tvSearchLinkAddress) {
        this.rootView = rootView;
        this.tvSearchLinkAddress = tvSearchLinkAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
