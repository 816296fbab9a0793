package app.calendar.events

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MultiModeHolder
import app.data.AppDataStore
import app.models.Item
import app.ui.callbacks.RefreshTask
import app.ui.callbacks2.TimeUtils
import app.utils.FragmentCallback
import calendar.MonthlyCalendarListener
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MyTextView
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The month with day view (display option 7): the month's grid above the chosen day's events. "day_code" (yyyyMMdd) picks the
 * month and the chosen day, today when absent. The grid's six weeks come from
 * MyWidgetMonthlyProvider.getMonth (MonthDayRunnable kind 0); a tapped day (MonthCallback kind 1)
 * becomes currentTitle, and updateTitle shows it with its events (MonthCallback kind 0, then
 * RefreshTask kind 17 runs refreshItems: MonthDayRunnable kind 1).
 */
class MonthFragment : BaseFragment(), FragmentCallback, MonthlyCalendarListener, RefreshTask.ItemsRefresher {
    override val viewType = 1

    /** primary the root, secondary the day's list, tertiary its empty text, quaternary the day's label, quinary the grid. */
    lateinit var binding: MultiModeHolder

    /** The chosen day's list items. */
    var events = ArrayList<Item>()

    /** The chosen day's code (yyyyMMdd). */
    var currentTitle = ""
    var month: DateTime = DateTime.now()
    private var monthTitle = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        currentTitle = arguments?.getString("day_code") ?: TimeUtils.getTodayCode()
        month = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(currentTitle).withDayOfMonth(1).withTimeAtStartOfDay()
        val grid = MonthViewWrapper(context)
        val dayLabel = TextView(context).apply { gravity = Gravity.CENTER }
        val list = MyRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val empty = MyTextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.no_items_found)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(dayLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(empty, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        binding = MultiModeHolder(root, list, empty, dayLabel, grid)
        return root
    }

    override fun onResume() {
        super.onResume()
        refreshEvents()
    }

    /** The month's days arrive (from MyWidgetMonthlyProvider.getMonth): the grid shows them. */
    override fun updateMonthlyWidget(context: android.content.Context, newTitle: String, dayCodes: ArrayList<Any?>, hideWeekNumbers: Boolean, activeMonth: DateTime) {
        monthTitle = newTitle
        @Suppress("UNCHECKED_CAST")
        activity?.runOnUiThread(MonthDayRunnable(this, dayCodes as ArrayList<Item>, 0))
        activity?.runOnUiThread {
            updateTitle()
            (activity as? com.ralrazo.event.planner.reminder.activities.MainActivity)?.updateToolbar()
        }
    }

    /** Shows the chosen day and loads its events into the list below the grid. */
    fun updateTitle() {
        val context = context ?: return
        (binding.quaternary as TextView).text = TimeUtils.formatDate(context, currentTitle, false)
        val day = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(currentTitle)
        val from = day.withTimeAtStartOfDay().millis / 1000
        val to = day.plusDays(1).withTimeAtStartOfDay().millis / 1000 - 1
        AppDataStore.getEventQuery(context).getEvents(from, to) {
            MonthCallback(this, 0).invoke(AppDataStore.getEventListItems(context, it, false, false))
        }
    }

    /** The chosen day's events go to the list (RefreshTask kind 17). */
    override fun refreshItems() = MonthDayRunnable(this, events, 1).run()

    /** requireContext under its obfuscated name. */
    fun S(): android.content.Context = requireContext()

    override fun refreshEvents() {
        val context = context ?: return
        MyWidgetMonthlyProvider.getMonth(context, month, this)
    }

    override fun getDateTime(): DateTime? = month

    override fun getTitle(): String = monthTitle
}
