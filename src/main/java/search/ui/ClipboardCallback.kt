package search.ui

/** Hears a click on the clipboard row. */
fun interface ClipboardCallback {
    fun onClip(text: CharSequence)
}
