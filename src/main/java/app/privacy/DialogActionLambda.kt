/*
 * Adapts a stored no-argument action into a View click callback that runs the action and closes
 * one of the holder's two dialogs, with kind choosing which dialog closes and in what order.
 */
package app.privacy

import android.view.View
import kotlin.jvm.internal.Lambda

class DialogActionLambda(@JvmField val action: () -> Any?, @JvmField val holder: PrivacyDialog, @JvmField val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * The two-argument form fixes kind at 3, which takes the else branch, so the privacy dialog is
     * dismissed before the action runs.
     */
    constructor(holder: PrivacyDialog, action: () -> Any?) : this(action, holder, 3)

    override fun invoke(arg: Any?): Any {
        invoke(arg as View)
        return Unit
    }

    fun invoke(view: View): Unit {
        when (kind) {
            1 -> {
                val action = this.action
                action.invoke()
                holder.confirmDialog.dismiss()
            }
            0 -> {
                val action = this.action
                action.invoke()
                holder.confirmDialog.dismiss()
            }
            else -> {
                val holder = this.holder
                holder.privacyDialog.dismiss()
                val action = this.action
                action.invoke()
            }
        }
    }
}
