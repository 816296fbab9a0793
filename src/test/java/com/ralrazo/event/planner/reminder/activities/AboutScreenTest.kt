/*
 * Walks from the settings screen into About under Robolectric. The intent recorded when the About
 * row is clicked is replayed to build AboutUsActivity, so the screen gets the same extras a real
 * launch would. A plain-text share handler is registered with the shadow package manager before
 * the share row is clicked, and the started chooser is then unwrapped to reach the send intent
 * inside it.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About, opened from the settings screen's row, hands a text naming the app to the system's chooser from its share row. */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @Test
    fun shareRowOpensTheChooserWithTheAppsText() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_about_holder).performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, opened.component!!.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, opened).setup().get()
        // One handler for plain-text ACTION_SEND, so a query for share targets finds an activity.
        val sharer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        shadowOf(about.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), sharer)

        about.findViewById<View>(R.id.about_us_second_item).performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // ACTION_CHOOSER carries the real send intent in EXTRA_INTENT, so the text is read from
        // that inner intent and not from the chooser itself.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(about.packageName))
    }
}
