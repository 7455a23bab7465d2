/*
 * Inflates the custom search engine page and hands the back and add buttons to
 * CustomSearchEngineAction kinds 0 and 1, each given this activity.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cshzm.browser.R
import search.ui.CustomSearchEngineAction
import util.ViewUtils

/** The page for adding a custom search engine. */
class CustomSearchEngineActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_search_engine)
        ViewUtils.onClick(findViewById<View>(R.id.back), CustomSearchEngineAction(this, 0))
        ViewUtils.onClick(findViewById<View>(R.id.btn_add), CustomSearchEngineAction(this, 1))
    }
}
