/*
 * Uses a bare subclass of DelayedRefreshBase as an activity to check how its content observer
 * delays refreshes. Each change restarts a 3000 ms wait. Two changes 2000 ms apart therefore give
 * a single refresh 3000 ms after the second, at 2999 ms there is none, and at 3000 ms there is
 * one.
 */
package app.ui.callbacks

import android.os.Looper
import app.functions.ActionCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DataChangeObserverTest {
    class Screen : DelayedRefreshBase()

    @Test
    fun contentChangesRefreshOnceAfterTheQuietPeriod() {
        val screen = Robolectric.buildActivity(Screen::class.java).get()
        var refreshes = 0
        screen.callback = ActionCallback { refreshes++ }
        val looper = shadowOf(Looper.getMainLooper())

        screen.observer.onChange(false)
        looper.idleFor(Duration.ofMillis(2000))
        screen.observer.onChange(false)
        looper.idleFor(Duration.ofMillis(2999))
        assertEquals(0, refreshes)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, refreshes)

        /**
         * A change reported with selfChange true schedules no refresh, so the count stays at one
         * even after a long wait.
         */
        screen.observer.onChange(true)
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(1, refreshes)
    }
}
