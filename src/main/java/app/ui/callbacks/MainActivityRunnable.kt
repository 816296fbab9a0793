package app.ui.callbacks

import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * Main-screen steps run after another action: kind 2 ends a calendar refresh (the import-failure
 * toast is shown once, the menu redrawn); kinds 3 and 4 close the FAB menu after a new item was
 * started from it.
 */
class MainActivityRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                activity.shouldShowToast = false
                activity.refreshMenuItems()
            }
            else -> activity.closeFabMenu()
        }
    }
}
