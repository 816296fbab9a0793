/*
 * The default uncaught-exception handler is called directly on the test thread rather than by
 * throwing. The test then follows the intent it starts into DefaultErrorActivity, built from that
 * same intent. Next, it uses the details dialog's neutral button to copy the log and the e-mail
 * button to start a mailto SENDTO intent.
 */
package com.example.base_module.customActivityOnCrash.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the app's start, an uncaught exception opens the crash screen, whose details dialog shows and copies the log and whose e-mail button drafts a message. */
@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun crashOpensTheScreenAndItsDetailsAreCopied() {
        // The handler App.onCreate installed.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

        // Read from the application context, since the handler starts the screen without an
        // activity.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(DefaultErrorActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DefaultErrorActivity::class.java, started).setup().get()
        // The restart target being the splash shows that the configuration the app installed
        // reached the screen.
        assertEquals(SplashScreenActivity::class.java, activity.config!!.restartActivityClass)

        activity.findViewById<View>(R.id.btn_error_more).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The neutral button is the copy action here; idling lets its click work finish before the
        // clipboard is read.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied log contains the exception's toString, "java.lang.IllegalStateException:
        // boom".
        assertTrue(clip.getItemAt(0).text.contains("java.lang.IllegalStateException: boom"))

        activity.findViewById<View>(R.id.btn_send_email).performClick()
        val draft = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, draft.action)
        assertEquals("mailto", draft.data!!.scheme)
    }
}
