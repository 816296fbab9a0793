package crash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.base_module.customActivityOnCrash.activity.DefaultErrorActivity
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the crash screen's restart button starts. */
class CrashConfig(val restartActivityClass: Class<out Activity>?)

/**
 * The crash screen's helpers: [install] makes an uncaught exception open [DefaultErrorActivity]
 * with the stack trace, and the screen reads its details and restart target back from the intent.
 */
object CrashUtils {
    private const val EXTRA_STACK_TRACE = "crash.EXTRA_STACK_TRACE"
    private const val EXTRA_RESTART_CLASS = "crash.EXTRA_RESTART_CLASS"
    private const val EXTRA_CRASH_TIME = "crash.EXTRA_CRASH_TIME"

    /**
     * An uncaught exception on any thread opens the crash screen (in its own process), then the
     * handler that was there before (the platform's ends this process) gets it. Installed again,
     * it takes the place of the one installed before.
     */
    fun install(context: Context, restartActivityClass: Class<out Activity>?) {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        val previous = (current as? Handler)?.previous ?: current
        Thread.setDefaultUncaughtExceptionHandler(Handler(context.applicationContext, restartActivityClass, previous))
    }

    private class Handler(
        val appContext: Context,
        val restartActivityClass: Class<out Activity>?,
        val previous: Thread.UncaughtExceptionHandler?,
    ) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            val trace = StringWriter()
            throwable.printStackTrace(PrintWriter(trace))
            val intent = Intent(appContext, DefaultErrorActivity::class.java)
                .putExtra(EXTRA_STACK_TRACE, trace.toString())
                .putExtra(EXTRA_RESTART_CLASS, restartActivityClass?.name)
                .putExtra(EXTRA_CRASH_TIME, System.currentTimeMillis())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            appContext.startActivity(intent)
            previous?.uncaughtException(thread, throwable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getConfigFromIntent(intent: Intent): CrashConfig? {
        val name = intent.getStringExtra(EXTRA_RESTART_CLASS) ?: return null
        return try {
            CrashConfig(Class.forName(name) as Class<out Activity>)
        } catch (e: ClassNotFoundException) {
            CrashConfig(null)
        }
    }

    fun getStackTraceFromIntent(intent: Intent): String? = intent.getStringExtra(EXTRA_STACK_TRACE)

    /** The text of the details dialog and of the copied log: app, device, time and stack trace. */
    fun getAllErrorDetailsFromIntent(context: Context, intent: Intent): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown"
        } catch (e: Exception) {
            "Unknown"
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val time = intent.getLongExtra(EXTRA_CRASH_TIME, 0L)
        return buildString {
            append("Build version: ").append(versionName).append('\n')
            if (time != 0L) append("Crash date: ").append(format.format(Date(time))).append('\n')
            append("Current date: ").append(format.format(Date())).append('\n')
            append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
            append("OS version: Android ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n\n")
            append("Stack trace:\n").append(getStackTraceFromIntent(intent) ?: "")
        }
    }

    /** The name the copy-log action reads the same details under. */
    fun getErrorDetails(context: Context, intent: Intent): String = getAllErrorDetailsFromIntent(context, intent)
}
