package keyboard

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardHelper {
    /** Shows the soft keyboard for [view] after [delayMs]. */
    fun showKeyboard(view: EditText, delayMs: Int) {
        view.postDelayed({
            view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 0)
        }, delayMs.toLong())
    }
}
