package com.mivovex.android.rocketbrowser.ui.explorer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cshzm.browser.R
import com.hncj.android.filemanager.repository.FileRepository
import com.mivovex.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import n2.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileExplorerTest {
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun grant() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun file(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }

    /** Runs the main looper until the list shows rows (loads run on the IO dispatcher). */
    private fun rows(list: RecyclerView): List<View> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) return list.children.toList()
            Thread.sleep(10)
        }
        return emptyList()
    }

    private fun text(row: View) = (row.findViewById<TextView>(R.id.name) ?: row as TextView).text.toString()

    private fun row(list: RecyclerView, text: String) = rows(list).first { text(it) == text }

    @Test
    fun storageExplorerOpensFoldersAndBreadcrumbs() {
        file("docs/a.txt")
        file("b.txt")
        val list = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("/" + root.name, "docs", "b.txt"), rows(list).map(::text))

        row(list, "docs").performClick()
        assertEquals(listOf("/" + root.name, "/docs", "a.txt"), rows(list).map(::text))

        row(list, "/" + root.name).performClick()
        val checkBox = row(list, "b.txt").apply { performClick() }.findViewById<CheckBox>(R.id.check_box)
        assertTrue(checkBox.isChecked)
        row(list, "b.txt").performClick()
        assertEquals(false, checkBox.isChecked)
    }

    @Test
    fun applicationFilesShowApksInFourColumns() {
        file("apps/a.apk")
        file("apps/b.apk")
        file("apps/c.txt")
        val list = Robolectric.buildActivity(ApplicationFilesActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("apps", "a.apk", "b.apk"), rows(list).map(::text).let { listOf(it[0]) + it.drop(1).sorted() })
        val lookup = (list.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(4, 1, 1), (0..2).map(lookup::getSpanSize))
    }

    @Test
    fun documentFilesOpenAndSelect() {
        val pdf = file("d/a.pdf")
        file("d/b.txt")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DocumentFilesActivity::class.java)
            .putExtra("documentType", FileRepository.DocumentType.PDF)
        val activity = Robolectric.buildActivity(DocumentFilesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("a.pdf"), rows(list).map(::text))

        rows(list)[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/pdf", started.type)
        val fragment = activity.supportFragmentManager.fragments[0] as DocumentFilesFragment
        fragment.onItemClick(FileItem(pdf.parentFile!!))
        assertNull(shadowOf(activity).nextStartedActivity)

        val checkBox = rows(list)[0].findViewById<CheckBox>(R.id.check_box)
        checkBox.performClick()
        assertEquals(setOf(pdf), fragment.editModeViewModel.selectedFiles)
        checkBox.performClick()
        assertEquals(emptySet<File>(), fragment.editModeViewModel.selectedFiles)
        rows(list)[0].performLongClick()
        assertEquals(setOf(pdf), fragment.editModeViewModel.selectedFiles)
    }

    @Test
    fun recentFilesNewestFirst() = runBlocking {
        val viewModel = RecentFileViewModel()
        assertEquals(emptyList<File>(), viewModel.loadRecentFiles())
        file("old.txt").setLastModified(System.currentTimeMillis() - 30L * 24 * 3600 * 1000)
        val older = file("a.txt").apply { setLastModified(System.currentTimeMillis() - 60_000) }
        val newer = file("b/c.txt")
        assertEquals(listOf(newer, older), viewModel.loadRecentFiles())
    }
}
