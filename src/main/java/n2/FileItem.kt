/*
 * A file list row for one file, with its check state.
 */
package n2

import java.io.File

class FileItem(val file: File, viewType: Int = 1) : ListItem(viewType) {
    var checked = false
}
