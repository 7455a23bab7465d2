package app.privacy

import android.content.Context

class MenuItemData(val id: Int, val title: String, val toggle: Boolean = false)

/** The rows of a checkbox sheet: a text and an action id each. */
class CheckboxListBuilder(val context: Context) {
    var title = ""
    val items = mutableListOf<Pair<String, Int>>()
    var listener: ((Any?) -> Unit)? = null

    fun addItem(text: String, id: Int) {
        items += text to id
    }
}
