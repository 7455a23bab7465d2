/*
 * Shows a web page in an activity. The url extra is required, and loadUrl uses it as given. The
 * title bar shows the title extra when there is one. Otherwise it follows the titles the page
 * reports.
 */
package com.mivovex.android.rocketbrowser.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cshzm.browser.R

/** The in-app web page: the `url` extra under the `title` extra, or under the page's own title. */
class WebPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        findViewById<View>(R.id.web_back).setOnClickListener { finish() }
        val title = findViewById<TextView>(R.id.web_title)
        val fixedTitle = intent.getStringExtra("title")
        // With no title extra the text is null, so the bar is empty until the page reports a
        // title.
        title.text = fixedTitle
        findViewById<WebView>(R.id.web_view).apply {
            // The chrome client is only set when there is no fixed title, so page titles never
            // replace a title that was passed in.
            if (fixedTitle == null) webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    title.text = pageTitle
                }
            }
            // Throws NullPointerException when the url extra is missing.
            loadUrl(intent.getStringExtra("url")!!)
        }
    }
}
