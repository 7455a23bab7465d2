/*
 * Builds two non-cancelable dialogs from the same layout that differ only in their texts, then
 * wires both buttons of each in init. This class calls show on neither dialog.
 */
package app.privacy

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.cshzm.browser.R
import util.ViewUtils

/**
 * The first-run privacy dialog and its second-chance confirm dialog. Agreeing runs [onAgree];
 * disagreeing shows the confirm dialog, whose buttons run [onAgree] or [onExit].
 */
class PrivacyDialog(activity: Activity, onAgree: () -> Any?, onExit: () -> Any?) {
    val privacyDialog = build(activity, R.string.privacy_title, R.string.privacy_message, R.string.privacy_disagree, R.string.privacy_agree)

    val confirmDialog = build(activity, R.string.privacy_confirm_title, R.string.privacy_confirm_message, R.string.privacy_confirm_exit, R.string.privacy_confirm_agree)

    /**
     * Property initializers and init run in declaration order, so both dialogs already exist when
     * their buttons are looked up here.
     */
    init {
        ViewUtils.onClick(privacyDialog.findViewById(R.id.btn_positive), DialogActionLambda(this, onAgree))
        // Disagreeing on the first dialog goes to DismissAndShowLambda, not to onExit. onExit is
        // reachable only from the confirm dialog.
        ViewUtils.onClick(privacyDialog.findViewById(R.id.btn_negative), DismissAndShowLambda(this))
        ViewUtils.onClick(confirmDialog.findViewById(R.id.btn_positive), DialogActionLambda(onAgree, this, 0))
        ViewUtils.onClick(confirmDialog.findViewById(R.id.btn_negative), DialogActionLambda(onExit, this, 1))
    }

    private fun build(activity: Activity, title: Int, content: Int, negative: Int, positive: Int): Dialog {
        // The view is inflated with no parent. The dialog becomes its parent through
        // setContentView below.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null)
        view.findViewById<TextView>(R.id.tv_title).setText(title)
        view.findViewById<TextView>(R.id.tv_content).setText(content)
        view.findViewById<TextView>(R.id.btn_negative).setText(negative)
        view.findViewById<TextView>(R.id.btn_positive).setText(positive)
        return Dialog(activity).apply {
            setContentView(view)
            // Back presses and outside touches do not close the dialog, so only its two buttons
            // can.
            setCancelable(false)
        }
    }
}
