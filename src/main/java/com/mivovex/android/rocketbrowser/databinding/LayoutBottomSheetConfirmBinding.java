/*
 * Holds a confirmation bottom sheet's cancel and confirm buttons. Both are found by id under a
 * root the caller supplies through bind.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of layout_bottom_sheet_confirm. */
public final class LayoutBottomSheetConfirmBinding implements ViewBinding {
    public final View rootView;

    public final View btnCancel;

    public final View btnSure;

    public LayoutBottomSheetConfirmBinding(View rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnSure = rootView.findViewById(R.id.btn_sure);
    }

    public static LayoutBottomSheetConfirmBinding bind(View root) {
        // bind only calls the constructor, and each lookup gives null for an id the view lacks.
        return new LayoutBottomSheetConfirmBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
