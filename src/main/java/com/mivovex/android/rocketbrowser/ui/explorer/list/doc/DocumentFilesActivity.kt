/*
 * Hosts DocumentFilesFragment and forwards the launch intent's extras, including documentType, as
 * the fragment's arguments.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The documents of the type in the "documentType" extra. */
class DocumentFilesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            val fragment = DocumentFilesFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
