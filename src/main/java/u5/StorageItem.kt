package u5

import java.io.File

/** A file or folder shown by the storage explorer, with its row's check state. */
class StorageItem(val file: File) {
    var checked = false
}
