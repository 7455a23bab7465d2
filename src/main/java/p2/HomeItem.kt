package p2

import com.hncj.android.filemanager.repository.FileRepository
import java.io.File

/** An entry of the file manager's home list: its own [action], or the documents of [type], or a recent [file]. */
class HomeItem(
    val title: String,
    val type: FileRepository.DocumentType? = null,
    val file: File? = null,
    val action: (() -> Unit)? = null
)
