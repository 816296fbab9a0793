/*
 * Adapts a TextWatcher to one of two roles chosen by listenerType. With 0, target is a String
 * callback that runs after each change. With any other value, target is a SearchView whose fields
 * and views are refreshed on each change. In that role, a changed query goes to searchTimeZones of
 * SelectTimeZoneActivity, so the listener works only when that activity owns the query listener.
 */
package app.storage

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import searchview.SearchView
import app.listeners.QueryTextListener
import com.ralrazo.event.planner.reminder.activities.SelectTimeZoneActivity

class TextChangeListener(val target: Any, val listenerType: Int) : TextWatcher {
	@Suppress("UNCHECKED_CAST")
	override fun afterTextChanged(s: Editable?) {
		when (listenerType) {
			0 -> (target as (String) -> Unit).invoke(s.toString())
			else -> Unit
		}
	}
	
	override fun beforeTextChanged(
		sequence: CharSequence?,
		start: Int,
		count: Int,
		after: Int
	) = when (listenerType) {
		else -> Unit
	}
	
	override fun onTextChanged(
		sequence: CharSequence?,
		start: Int,
		before: Int,
		count: Int
	) {
		when (listenerType) {
			0 -> Unit
			else -> {
				target as SearchView
				target.c0_3 = target.r_3.text
				val bool = TextUtils.isEmpty(target.c0_3)
				target.x(!bool)
				var visibility = View.GONE
				if (target.a0 && !target.Q && bool) {
					target.w.visibility = View.GONE
					visibility = View.VISIBLE
				}
				target.y.visibility = visibility
				target.t()
				target.w()
				// The sequence is compared with b0 and only then stored there, so searchTimeZones
				// runs only when M is set and the text differs from the previous call.
				if (target.M != null && !TextUtils.equals(sequence, target.b0)) {
					val listener = target.M as QueryTextListener
					(listener.owner as SelectTimeZoneActivity).searchTimeZones(sequence.toString())
				}
				target.b0 = sequence.toString()
			}
		}
	}
	
	private fun onTextPending(start: Int, count: Int, after: Int, sequence: CharSequence) {}
	private fun onEditable(editable: Editable) {}
}
