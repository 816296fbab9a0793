/*
 * Reacts to a splash-screen result, picked by flow; the result is cast to Boolean, but its value
 * is not read. Flow 0 marks the minimum delay as passed and lets the activity check whether it can
 * continue. Any other flow gets the manager from the startup helper, prepares it and runs a
 * StartupAction.
 */
package app.ui.callbacks

import app.providers.ManagerProvider
import app.startup.StartupAction
import app.widget.TaggedDelegate
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.google.android.gms.internal.measurement.I1_2

class SplashFlowHandler(
    private val activity: SplashScreenActivity,
    private val flow: Int
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (flow) {
            0 -> {
                result as Boolean
                activity.isMinDelayPassed = true
                SplashScreenActivity.showContinueIfReady(activity)
            }
            else -> {
                result as Boolean
                val provider = activity.startupHelper.managerHolder as ManagerProvider
                val finishCallback = TaggedDelegate(activity as Any, 1)
                val manager = provider.get()
                val action = StartupAction(manager, activity, finishCallback, 1)
                val task = manager.prepare(activity)
                // When task.state equals 1, the action runs at once; otherwise it runs through a
                // listener attached to the task.
                if (task.state != 1) {
                    task.addListener(I1_2(action, 1, manager))
                } else {
                    action.invoke()
                }
            }
        }
    }
}
