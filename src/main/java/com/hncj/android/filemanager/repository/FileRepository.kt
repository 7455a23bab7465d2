/*
 * Finds files under a root directory, by default the shared storage, by walking its whole tree
 * again on each call. It can return the APK files, the documents of one type, or the files
 * modified in the past seven days.
 */
package com.hncj.android.filemanager.repository

import android.os.Environment
import java.io.File
import java.util.concurrent.TimeUnit

/** The files of the device's shared storage. */
class FileRepository(private val root: File = Environment.getExternalStorageDirectory()) {

    enum class DocumentType(vararg val extensions: String) {
        WORD("doc", "docx"), EXCEL("xls", "xlsx"), PPT("ppt", "pptx"), PDF("pdf"), TXT("txt")
    }

    private fun files() = root.walk().filter { it.isFile }

    fun getApkFiles() = files().filter { it.extension.equals("apk", true) }.toList()

    /**
     * The extension is lowercased before comparing, so "REPORT.DOCX" counts as WORD; a file with
     * no extension matches no type.
     */
    fun getDocuments(type: DocumentType) = files().filter { it.extension.lowercase() in type.extensions }.toList()

    /** The files changed in the last week, newest first. */
    fun getRecentFiles(): List<File> {
        // The cutoff is now minus 604,800,000 ms, and a file modified exactly at it still counts.
        val since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        return files().filter { it.lastModified() >= since }.sortedByDescending { it.lastModified() }.toList()
    }
}
