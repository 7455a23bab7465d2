package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cshzm.browser.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start under Robolectric, its host here (README: "Start the app"); not a test.
 * Launches the manifest's launcher intent, runs the main looper, and prints each screen reached
 * with its fragments and the texts it shows. Where a dialog waits for the user (the privacy
 * dialog of a first run), it is printed and its positive button is tapped as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screens = 0
        while (intent != null && screens++ < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle()
            println("== screen: ${cls.name}")
            if (activity is FragmentActivity) printFragments(activity.supportFragmentManager.fragments, "   ")
            println("   texts: ${texts(activity.window.decorView)}")
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                println("   dialog: ${texts(dialog.window!!.decorView)}")
                val positive = dialog.findViewById<TextView>(R.id.btn_positive)
                println("   user taps: ${positive.text}")
                positive.performClick()
                idle()
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun printFragments(fragments: List<Fragment>, indent: String) {
        for (fragment in fragments) {
            println("${indent}fragment: ${fragment.javaClass.name}")
            printFragments(fragment.childFragmentManager.fragments, "$indent   ")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
