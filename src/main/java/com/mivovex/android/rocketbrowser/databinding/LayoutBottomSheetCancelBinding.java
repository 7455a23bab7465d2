/*
 * Holds a bottom sheet's root and its cancel button, which is found by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** View binding of layout_bottom_sheet_cancel. */
public final class LayoutBottomSheetCancelBinding implements ViewBinding {
    public final View rootView;

    public final QMUIRoundButton btnCancel;

    public LayoutBottomSheetCancelBinding(View rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    public static LayoutBottomSheetCancelBinding bind(View root) {
        // Wraps a view the caller has already inflated; if that view lacks btn_cancel, the field
        // is null.
        return new LayoutBottomSheetCancelBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
