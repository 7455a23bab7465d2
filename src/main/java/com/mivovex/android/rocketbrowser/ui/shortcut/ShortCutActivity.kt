package com.mivovex.android.rocketbrowser.ui.shortcut

import androidx.appcompat.app.AppCompatActivity

/** Adding home shortcuts; its screen comes with the shortcut issue. */
class ShortCutActivity : AppCompatActivity()
