// The host's part of the program's start, played by Robolectric (the app's Android host here): it starts the
// stand-in servers of stubs/ on this machine and points the app at them, creates the application from the
// manifest, launches the launcher activity, lets the app run on the main looper, launches each activity that
// the app starts, and prints and screenshots (target/screens/) each activity and dialog shown, and the last activity as it stands at the end.
// Taps: -Dtaps=id1,id2 clicks the views with those id names, in order, each once it is shown; -Dlog=true prints
// the app's log.
// Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dseconds=...]
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.host.StandIns
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        StandIns.start()
        if (java.lang.Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val taps = System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var dialog: Dialog? = null
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("seconds") ?: "20").toLong()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) activity = launch(next)
            val shown = ShadowDialog.getLatestDialog()
            if (shown != null && shown !== dialog && shown.isShowing) {
                dialog = shown
                println("dialog: ${shown.javaClass.name}")
                shoot(shown.window!!.decorView, shown.javaClass.simpleName)
            }
            if (taps.isNotEmpty()) {
                val root = if (dialog?.isShowing == true) dialog.window!!.decorView else activity.window.decorView
                val id = app.resources.getIdentifier(taps[0], "id", app.packageName)
                val view = root.findViewById<View>(id)
                if (view != null && view.isShown) {
                    println("tap: ${taps.removeAt(0)}")
                    view.performClick()
                }
            }
        }
        println("last activity: ${activity.javaClass.name}")
        shoot(activity.window.decorView, "last-" + activity.javaClass.simpleName)
    }

    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("activity: ${type.name}")
        shoot(activity.window.decorView, type.simpleName)
        return activity
    }

    private fun shoot(view: View, name: String) {
        val root = view.rootView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(screens, "%02d-%s.png".format(++shots, name))).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
