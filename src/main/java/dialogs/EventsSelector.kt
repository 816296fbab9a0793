package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.binding.DualRecyclerBinding
import app.data.AppDataStore
import app.models.EventType
import com.example.base_module.views.MyRecyclerView
import com.ralrazo.event.planner.reminder.R

/**
 * Picks several event types, those whose id (as text) is in selectedIds checked to start with;
 * OK hands callback the checked ids as texts. Built with only a callback, it is instead the custom
 * period entry: callback gets the period typed, in seconds.
 */
class EventsSelector private constructor(
    val activity: Activity,
    val selectedIds: Set<*>,
    val callback: (HashSet<String>) -> Unit,
    custom: ((Any?) -> Any?)?,
) {
    var dialog: AlertDialog? = null
    private var types: List<EventType> = emptyList()
    private var checked = BooleanArray(0)

    /** The list views a selector with its own layout shows the types in. */
    val binding: Lazy<DualRecyclerBinding> = lazy { DualRecyclerBinding(MyRecyclerView(activity), MyRecyclerView(activity)) }

    constructor(activity: Activity, selectedIds: Set<*>, callback: (HashSet<String>) -> Unit) :
        this(activity, selectedIds, callback, null)

    constructor(activity: Activity, callback: (Any?) -> Any?) : this(activity, emptySet<Any>(), {}, callback)

    init {
        if (custom != null) {
            CustomPeriodDialog(activity, 0, { custom(it) })
        } else {
            AppDataStore.eventsHelper(activity).getEventTypes(false, activity) { loaded ->
                types = loaded
                checked = BooleanArray(loaded.size) { selectedIds.contains(loaded[it].id.toString()) }
                dialog = AlertDialog.Builder(activity)
                    .setMultiChoiceItems(loaded.map { it.title }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setPositiveButton(R.string.ok) { _, _ -> confirm() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    /** Hands callback the checked types' ids. */
    fun confirm() {
        callback(types.filterIndexed { i, _ -> checked[i] }.mapTo(HashSet()) { it.id.toString() })
    }
}
