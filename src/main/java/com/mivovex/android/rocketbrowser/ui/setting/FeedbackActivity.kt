/*
 * Inflates the feedback page and hands the back and submit buttons to FeedbackClickHandler kinds 0
 * and 2, each given this activity.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.handlers.FeedbackClickHandler
import com.cshzm.browser.R
import util.ViewUtils

class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        ViewUtils.onClick(findViewById(R.id.feedback_back), FeedbackClickHandler(this, 0))
        ViewUtils.onClick(findViewById(R.id.feedback_submit), FeedbackClickHandler(this, 2))
    }
}
