/*
 * Holds one current-URL row: its root, a copy button, and two text views for the link title and
 * the address. The caller hands in all of these views.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_current_url. */
public final class ItemCurrentUrlBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView btnCopy;

    public final TextView tvSearchLink;

    public final TextView tvSearchLinkAddress;

    /**
     * Looks nothing up; the caller finds the views and passes them in.
     */
    public ItemCurrentUrlBinding(ConstraintLayout rootView, AppCompatTextView btnCopy, TextView tvSearchLink, TextView tvSearchLinkAddress) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.tvSearchLink = tvSearchLink;
        this.tvSearchLinkAddress = tvSearchLinkAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
