/*
 * Sends one checked-state change to one of four targets, picked by the integer mode given at
 * construction: an event screen, a task screen, a checkbox dialog, or a chip's own listener. The
 * target is cast on each callback, so the mode and the object's type must be paired when the
 * listener is made, or the first change throws ClassCastException.
 */
package app.ui.callbacks

import android.widget.CompoundButton
import app.calendar.prompt.CheckboxDialog
import app.views.showIf
import dialogs.SettingsHelper
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import com.example.base_module.views.MyTextView
import chip.Chip

/**
 * Shared checked-change listener; [mode] selects the action performed on [target].
 */
class CheckedChangeListener(val target:Any, val mode:Int) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(mode){
            0->{
                // Mode 0 leaves all handling of the new state to the event screen.
                val event = target as EventActivity
                event.onCheckedStateChanged(isChecked)
            }
            1->{
                val task = target as TaskActivity
                SettingsHelper.permissionNotGranted(task)
                val taskTime: MyTextView = task.binding.taskTime
                taskTime.showIf(isChecked)
            }
            2->{
                val checkboxDialog = target as CheckboxDialog
                checkboxDialog.checked = isChecked
            }
            else->{
                val listener = (target as Chip).k
                listener?.onCheckedChanged(button, isChecked)
            }
        }
    }

}
