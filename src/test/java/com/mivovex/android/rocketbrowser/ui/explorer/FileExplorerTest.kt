/*
 * Walks the file explorer starting from the browser menu. Granting the media permissions and
 * tapping 文件 yields ExplorerHomeActivity, whose rows open the package, document and storage lists.
 * The listed files are real files under Robolectric's external storage directory, written before
 * the screen that lists them is built. rows waits on the main looper until enough rows exist, and
 * open taps a row and builds the activity from the intent that row started. The h800dp qualifier
 * gives a screen tall enough for the eight home entries and the recent files below them to be laid
 * out.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.browser.R
import com.mivovex.android.rocketbrowser.idleUntil
import com.mivovex.android.rocketbrowser.menu
import com.mivovex.android.rocketbrowser.startBrowser
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerHomeActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.mivovex.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class FileExplorerTest {
    private val root = Environment.getExternalStorageDirectory()

    private val entries = listOf("存储", "安装包", "WORD", "EXCEL", "PPT", "PDF", "TXT", "最近文件")

    /**
     * Creates missing parent folders and writes the path as content, so the file exists with a
     * fresh modification time.
     */
    private fun file(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }

    /** From the app's start: menu → 文件 with the permission granted, then the home that opens. */
    private fun home(a: BrowserActivity = startBrowser()): Activity {
        shadowOf(a.application).grantPermissions(READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        a.menu("文件")
        return Robolectric.buildActivity(ExplorerHomeActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** Runs the main looper until the list shows at least [count] rows (loads run on the IO dispatcher). */
    private fun rows(activity: Activity, count: Int = 1): List<View> {
        idleUntil { list(activity).childCount >= count }
        return list(activity).children.toList()
    }

    /**
     * A row either holds a name TextView or is a TextView itself.
     */
    private fun text(row: View) = (row.findViewById<TextView>(R.id.name) ?: row as TextView).text.toString()

    /**
     * Only rows already laid out are searched, and first throws if no row has that text.
     */
    private fun row(activity: Activity, text: String) = rows(activity).first { text(it) == text }

    /** Taps the row and opens the screen that it starts. */
    private fun <T : Activity> open(from: Activity, text: String, screen: Class<T>): T {
        row(from, text).performClick()
        return Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun homeOpensPackagesAndDocumentsByType() {
        file("apps/a.apk")
        file("apps/b.apk")
        file("d/a.pdf")
        file("d/b.docx")
        val home = home()
        // take drops any recent-file rows that follow the eight entries.
        assertEquals(entries, rows(home, entries.size).take(entries.size).map(::text))

        val apps = open(home, "安装包", ApplicationFilesActivity::class.java)
        // The first row is the apps folder header. The remaining rows are sorted so the check does
        // not depend on their order.
        assertEquals(listOf("apps", "a.apk", "b.apk"), rows(apps).map(::text).let { listOf(it[0]) + it.drop(1).sorted() })
        val lookup = (list(apps).layoutManager as GridLayoutManager).spanSizeLookup
        // In the grid the header spans all 4 columns and each package takes 1.
        assertEquals(listOf(4, 1, 1), (0..2).map(lookup::getSpanSize))

        // Each document entry filters by type: PDF lists only a.pdf and WORD only b.docx.
        assertEquals(listOf("a.pdf"), rows(open(home, "PDF", DocumentFilesActivity::class.java)).map(::text))
        assertEquals(listOf("b.docx"), rows(open(home, "WORD", DocumentFilesActivity::class.java)).map(::text))
    }

    @Test
    fun homeListsRecentFilesNewestFirstAndOpensOne() {
        val a = startBrowser()
        // With no files written yet, the home shows just the eight entries.
        assertEquals(entries, rows(home(a), entries.size).map(::text))

        // 30L keeps 30 days in milliseconds, 2,592,000,000, in Long arithmetic, because as an Int
        // it would overflow. The thirty-day-old file is not listed, and the newer files follow
        // newest first, c.pdf then a.txt.
        file("old.txt").setLastModified(System.currentTimeMillis() - 30L * 24 * 3600 * 1000)
        file("a.txt").setLastModified(System.currentTimeMillis() - 60_000)
        file("b/c.pdf")
        val home = home(a)
        assertEquals(listOf("c.pdf", "a.txt"), rows(home, entries.size + 2).drop(entries.size).map(::text))
        // Opening a recent file fires ACTION_VIEW with the MIME type for its extension.
        row(home, "c.pdf").performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/pdf", started.type)
    }

    @Test
    fun documentListLongPressTicksAndSelectsTheFile() {
        val pdf = file("d/a.pdf")
        val documents = open(home(), "PDF", DocumentFilesActivity::class.java)
        val fragment = documents.supportFragmentManager.fragments[0] as DocumentFilesFragment
        val checkBox = rows(documents)[0].findViewById<CheckBox>(R.id.check_box)
        // Ticking and then unticking the box leaves the selection empty.
        checkBox.performClick()
        checkBox.performClick()
        assertEquals(emptySet<File>(), fragment.editModeViewModel.selectedFiles)
        // A long press ticks the box and adds the file to the selection.
        rows(documents)[0].performLongClick()
        assertTrue(checkBox.isChecked)
        assertEquals(setOf(pdf), fragment.editModeViewModel.selectedFiles)
    }

    @Test
    fun storageExplorerFromHomeOpensFoldersAndBreadcrumbs() {
        file("docs/a.txt")
        file("b.txt")
        val explorer = open(home(), "存储", StorageExplorerActivity::class.java)
        // The first row is a breadcrumb, "/" plus the root folder's name, and the folder is listed
        // before the file.
        assertEquals(listOf("/" + root.name, "docs", "b.txt"), rows(explorer).map(::text))

        row(explorer, "docs").performClick()
        // Opening docs adds a breadcrumb for it and lists its file.
        assertEquals(listOf("/" + root.name, "/docs", "a.txt"), rows(explorer).map(::text))

        // Tapping the root crumb goes back up. There, a tap on a file row ticks its box, and a
        // second tap unticks it.
        row(explorer, "/" + root.name).performClick()
        val checkBox = row(explorer, "b.txt").apply { performClick() }.findViewById<CheckBox>(R.id.check_box)
        assertTrue(checkBox.isChecked)
        row(explorer, "b.txt").performClick()
        assertEquals(false, checkBox.isChecked)
    }
}
