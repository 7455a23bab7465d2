package com.mivovex.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import java.io.File

/** The files selected in the host activity's edit mode. */
class EditModeViewModel : ViewModel() {
    val selectedFiles = linkedSetOf<File>()

    fun selectFile(file: File) {
        selectedFiles += file
    }

    fun unselectFile(file: File) {
        selectedFiles -= file
    }
}
