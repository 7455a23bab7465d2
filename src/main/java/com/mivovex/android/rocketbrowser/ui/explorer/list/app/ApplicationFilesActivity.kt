/*
 * Hosts ApplicationFilesFragment, passing the launch intent's extras as its arguments, and owns
 * the callback that turns list events into selection changes in EditModeViewModel. Tapping a file
 * opens it through File.open. A check change selects or unselects the file, and a long press
 * selects it. Every handler ignores heading rows.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.open
import m2.FileItemAdapterCallback
import n2.FileItem
import n2.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The installable packages: a tap installs one, a check or long press selects it. */
class ApplicationFilesActivity : AppCompatActivity() {
    private val editModeViewModel: EditModeViewModel by viewModel()

    val fileItemAdapterCallback = object : FileItemAdapterCallback {
        override fun onItemClick(data: ListItem) {
            if (data is FileItem) data.file.open(this@ApplicationFilesActivity, ::startActivity)
        }

        override fun onItemCheckedChanged(data: ListItem, isChecked: Boolean) {
            if (data !is FileItem) return
            if (isChecked) editModeViewModel.selectFile(data.file) else editModeViewModel.unselectFile(data.file)
        }

        override fun onItemLongClick(data: ListItem) {
            // FileItemAdapter then checks the box. When the box was unchecked, this reaches
            // selectFile a second time through onItemCheckedChanged.
            if (data is FileItem) editModeViewModel.selectFile(data.file)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ApplicationFilesFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
