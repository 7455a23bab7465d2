package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.browser.handlers.FeedbackClickHandler
import com.bumptech.glide.e
import com.cshzm.browser.R

class FeedbackActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        e.Y(findViewById(R.id.feedback_back), FeedbackClickHandler(this, 0))
        e.Y(findViewById(R.id.feedback_submit), FeedbackClickHandler(this, 2))
    }
}
