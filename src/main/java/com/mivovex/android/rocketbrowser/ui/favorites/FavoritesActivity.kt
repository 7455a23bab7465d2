package com.mivovex.android.rocketbrowser.ui.favorites

import androidx.appcompat.app.AppCompatActivity

/** The favorites and history; its screen comes with the favorites issue. */
class FavoritesActivity : AppCompatActivity()
