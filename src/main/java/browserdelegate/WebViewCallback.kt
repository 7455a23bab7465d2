package browserdelegate

/** Hears when the web view has finished loading a page. */
interface WebViewCallback {
    fun onPageFinished(url: String)
}
