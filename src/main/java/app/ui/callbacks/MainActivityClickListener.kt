/*
 * Routes clicks from the main screen's floating action buttons and permission button to
 * MainActivity, and the actionIndex fixed at construction picks the behaviour. With the extended
 * FAB setting on, the first tap on the main button opens a menu of event and task entries. A
 * second tap, while the overlay is visible, creates an event and schedules MainActivityRunnable
 * 300 ms later. The permission path sets permissionFromButton, which MainActivityCallback reads
 * when it logs the result.
 */
package app.ui.callbacks

import app.analytics.FirebaseEventLogger as AnalyticsLogger
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import extensions.AppDataStore
import views.ViewExtensions

class MainActivityClickListener(val activity: MainActivity, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> {
                val act = activity
                val config = AppDataStore.getConfig(act)
                // With the setting off, the main button skips the menu and starts a new event
                // directly.
                if (config.isExtendedFabEnabled()) {
                    val binding = act.getMainBinding()
                    // The overlay's visibility serves as the menu-open state: visible means this
                    // is the second tap.
                    if (ViewExtensions.isVisible(binding.fabExtendedOverlay)) {
                        act.onNewEventClick()
                        // Handler() binds to the calling thread's looper, and the runnable with
                        // index 4 runs 300 ms after the new event is requested.
                        Handler().postDelayed(MainActivityRunnable(act, 4), 300L)
                    } else {
                        // This opens the menu: the icon is updated and the event label, overlay,
                        // task icon and task label are made visible.
                        act.updateFabIcon(false)
                        val binding2 = act.getMainBinding()
                        val views = arrayOf<View>(binding2.fabEventLabel, binding2.fabExtendedOverlay, binding2.fabTaskIcon, binding2.fabTaskLabel)
                        for (v in views) {
                            ViewExtensions.beVisible(v)
                        }
                    }
                } else {
                    val act2 = act
                    act2.onNewEventClick()
                }
            }
            1 -> {
                val act = activity
                act.onNewEventClick()
            }
            2 -> {
                val act = activity
                act.onNewTaskClick()
            }
            3 -> {
                val act = activity
                act.closeFabMenu()
            }
            4 -> {
                val act = activity
                act.onNewTaskClick()
                // Same delayed pattern as index 0, but after a new task, with runnable index 3.
                Handler().postDelayed(MainActivityRunnable(act, 3), 300L)
            }
            else -> {
                val act = activity
                // Both flags are set before show, so the result handling can tell that the request
                // came from this button.
                act.permissionFromButton = true
                val tb = act.permissionDialog
                if (tb != null) {
                    tb.openedFromButton = true
                }

                // log
                val logger = AnalyticsLogger.holder.o()
                val eventName = act.getString(2131951971)
                val bundle = Bundle()
                // Here "from" is fixed to the calendar string, while MainActivityCallback chooses
                // it from the flag.
                bundle.putString("from", act.getString(R.string.calendar))
                logger.logEvent(bundle, eventName)

                val tb2 = act.permissionDialog
                tb2?.show()
            }
        }
    }
}
