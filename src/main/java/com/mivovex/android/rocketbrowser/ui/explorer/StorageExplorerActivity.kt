/*
 * Puts a StorageExplorerFragment into the window's content view and leaves the rest of the screen
 * to it.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The file explorer: the device's storage, folder by folder. */
class StorageExplorerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, when the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, StorageExplorerFragment()).commit()
        }
    }
}
