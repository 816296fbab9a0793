/*
 * Gives each call-screen activity a shared preference delegate, a sticky subscription to CallEvent
 * on the default EventBus, and a "callerisAppKill" flag kept in preferences. onCreate builds the
 * delegate, then registers with the bus, and onDestroy unregisters. onStart writes false to the
 * flag and onDestroy writes true, so it reads true from a destroy until the next start. Subclasses
 * react to events by overriding handleEvents.
 */
package com.example.demoapp

import android.os.Bundle
import app.ui4.CallUtils
import com.example.demoapp.caller.helper.CallerDataHelper
import events.CallEvent
import androidx.appcompat.app.AppCompatActivity as h_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.widget.TaggedDelegate
import prefs.AdsUtils

open class CallerBaseActivity : h_2()
{
    val eventRelay: CallerDataHelper = CallerDataHelper.Companion.with()

    lateinit var callerPreference: TaggedDelegate

    override fun onCreate(savedInstanceState: Bundle?)
    {

        // Assigned before super.onCreate and before registering, so this lateinit field is set
        // before any event handler or onDestroy can read it.
        callerPreference = TaggedDelegate(this, 5)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // Theme mode 1 and 2 are explicit choices; anything else follows the system ui mode
        when (callerPreference.themeMode) {
            1 -> {
                CallUtils.appScope
            }

            2 -> {
                CallUtils.appScope
            }

            else -> {
                val uiMode = resources.configuration.uiMode
                CallUtils.appScope
            }
        }
    }

    /**
     * Sticky subscription: when the bus registers this activity it at once delivers the last
     * sticky CallEvent posted, on the main thread. The empty body is meant to be overridden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun handleEvents(event: CallEvent) {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Unregistering first means no event arrives after the flag is set.
        AdsUtils.putBoolean(callerPreference.preferences, "callerisAppKill", true)
        super.onDestroy()
    }

    /**
     * Declared final, so no subclass can skip resetting the flag on start.
     */
    final override fun onStart() {
        super.onStart()
        AdsUtils.putBoolean(callerPreference.preferences, "callerisAppKill", false)
    }
}
