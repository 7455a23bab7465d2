package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of the reward video tip dialog; no screen of this app shows it. */
public final class DialogRewardVideoTipBinding implements ViewBinding {
    public final View rootView;

    public DialogRewardVideoTipBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
