/*
 * Routes clicks on the reminder screen by a mode number fixed at construction: 0 opens the add
 * form over the list, 1 closes it without saving, and any other value checks the chosen time
 * before closing the form and calling the host's saveReminder.
 */
package app.reminder2

import reminders.ReminderFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui4.CallUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class ReminderClickListener(private val mode: Int, private val host: ReminderFragment) :
	View.OnClickListener {

	override fun onClick(v: View?) {
		when (mode) {
			0 -> {
				host.binding.recyclerView.visibility = View.GONE
				host.binding.mCLAddData.visibility = View.VISIBLE
			}

			1 -> {
				CallUtils.hideKeyboard(host.binding.editText)
				host.binding.mBAddCaller.visibility = View.VISIBLE
				host.binding.recyclerView.visibility = View.VISIBLE
				host.binding.mCLAddData.visibility = View.GONE
			}

			else -> {
				// Hour "0" today is rejected whatever the minute, with two toasts one second apart
				// and no save.
				if (host.selectedHour == "0" && host.todayLabel == "Today") {
					host.lifecycleScope.launch {
						host.activity?.let {
							CallUtils.showToast(
								it,
								"Please enter a valid hours."
							)
						}
						// delay suspends only this coroutine, so the UI thread stays free between
						// the two toasts.
						delay(1000)
						host.activity?.let {
							CallUtils.showToast(
								it,
								"Please enter a valid minutes."
							)
						}
					}

					return
				}
				if (host.todayLabel == "Today") {
					val currentTime = Calendar.getInstance()
					val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
					val currentMinute = currentTime.get(Calendar.MINUTE)

					// Example: at 14:30, a choice of 14:20 is in the past, while 14:30 passes
					// because equal minutes are not less.
					val selectedHour = host.selectedHour.toInt()

					// A past time today shows a toast and leaves the form open.
					if (selectedHour < currentHour || selectedHour == currentHour && host.selectedMinute.toInt() < currentMinute) {
						host.activity?.let {
							CallUtils.showToast(
								it,
								"Selected time is in the past. Please enter a valid time."
							)
						}
					} else {
						host.binding.mBAddCaller.visibility = View.VISIBLE
						host.binding.recyclerView.visibility = View.VISIBLE
						host.binding.mCLAddData.visibility = View.GONE
						host.saveReminder()
					}
				} else {
					// Days other than today skip the time check entirely.
					host.binding.mBAddCaller.visibility = View.VISIBLE
					host.binding.recyclerView.visibility = View.VISIBLE
					host.binding.mCLAddData.visibility = View.GONE
					host.saveReminder()
				}

			}
		}

	}


}
