package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app under Robolectric, its host here (see README): the Application from the manifest, then
 * the launcher activity, or the component named by -Dhost.component (activity, service or receiver class)
 * with -Dhost.action and -Dhost.extras (key=value,key=value). Each activity is driven to RESUMED, its
 * view tree printed and its window written to target/screen-N.png; -Dhost.follow=N follows up to N
 * activities that the shown one starts (after a tap on the view whose id -Dhost.click names, where a
 * screen shows it), -Dhost.waitMs the time let pass before each look (background work finishes in it too).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(System.getProperty("host.action"))
        System.getProperty("host.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value.toLongOrNull() ?: value)
        }
        val name = System.getProperty("host.component")
        val component: Class<*> = if (name != null) Class.forName(name) else {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            Class.forName(launch.component!!.className)
        }
        intent.component = ComponentName(app, component)
        val waitMs = System.getProperty("host.waitMs")?.toLong() ?: 6000L
        println("App: ${app.javaClass.name}")
        // What the application's start posted (the Remote Config fetch's activation) runs before the first screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        when {
            Activity::class.java.isAssignableFrom(component) -> showActivities(intent, waitMs)
            Service::class.java.isAssignableFrom(component) -> {
                @Suppress("UNCHECKED_CAST")
                val controller = Robolectric.buildService(component as Class<Service>, intent).create()
                controller.startCommand(0, 1)
                idle(waitMs)
                println("service started: ${component.name}")
            }
            BroadcastReceiver::class.java.isAssignableFrom(component) -> {
                (component.getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
                idle(waitMs)
                println("receiver ran: ${component.name}")
                shadowOf(app).nextStartedActivity?.let { showActivities(it, waitMs) }
            }
            else -> error("not an activity, service or receiver: ${component.name}")
        }
    }

    private fun showActivities(first: Intent, waitMs: Long) {
        var intent: Intent? = first
        val follow = System.getProperty("host.follow")?.toInt() ?: 0
        var n = 0
        while (intent != null && n <= follow) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle(waitMs)
            println("== screen $n: ${cls.name} (${activity.lifecycleState()})")
            printTree(activity.window.decorView, "")
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { printTree(it.window!!.decorView, "(dialog) ") }
            writePng(activity.window.decorView, File("target/screen-$n.png"))
            System.getProperty("host.click")?.let { id ->
                activity.findViewById<View>(activity.resources.getIdentifier(id, "id", activity.packageName))
                    ?.takeIf { it.isShown }?.let { it.performClick(); idle(waitMs) }
            }
            intent = shadowOf(activity).nextStartedActivity
            n++
        }
    }

    private fun Activity.lifecycleState(): String =
        (this as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState?.name ?: "started"

    /** Lets ms pass on the main looper in 100 ms rounds, with short real sleeps for background work to post back. */
    private fun idle(ms: Long) {
        repeat(maxOf(1L, ms / 100).toInt()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun writePng(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window written to ${file.path}")
    }
}
