/*
 * Mutable holder for one dialog binding, null until something assigns it.
 */
package app.startup;

import com.mivovex.android.rocketbrowser.databinding.DialogRewardVideoTipBinding;

public final class RewardTipHolder {
    public DialogRewardVideoTipBinding binding;
}
