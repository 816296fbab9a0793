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

/** J22: About's share row hands a text naming the app to the system's chooser. */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @Test
    fun shareRowOpensTheChooserWithTheAppsText() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val sharer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        shadowOf(about.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), sharer)

        about.findViewById<View>(R.id.about_us_second_item).performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(about.packageName))
    }
}
