package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.callbacks.ActionRunnable
import app.ui.callbacks2.TimeUtils
import app.utils.FragmentCallback
import calendar.MonthlyCalendarListener
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The monthly view (display option 1), a month page: the month's name above its grid. "day_code"
 * (yyyyMMdd) picks the month, this month when absent. The month's days and name from
 * MyWidgetMonthlyProvider.getMonth reach it through ActionRunnable kind 4; a tapped day opens the
 * day view (MultiActionListener kind 24).
 */
open class MonthViewHost : Fragment(), FragmentCallback, MonthlyCalendarListener {
    lateinit var topNavigationBinding: TopNavigation
    lateinit var binding: MonthBinding
    var month: DateTime = DateTime.now()
    private var monthTitle = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val dayCode = arguments?.getString("day_code") ?: TimeUtils.getTodayCode()
        month = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(dayCode).withDayOfMonth(1).withTimeAtStartOfDay()
        val top = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
        }
        val grid = MonthViewWrapper(context)
        topNavigationBinding = TopNavigation(top)
        binding = MonthBinding(grid)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(top, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onResume() {
        super.onResume()
        refreshEvents()
    }

    /** The month's days arrive: the grid and its name show them, the toolbar the month's title. */
    override fun updateMonthlyWidget(context: Context, newTitle: String, dayCodes: ArrayList<Any?>, hideWeekNumbers: Boolean, activeMonth: DateTime) {
        monthTitle = newTitle
        p()?.runOnUiThread(ActionRunnable(this, dayCodes, newTitle, 4))
        p()?.runOnUiThread { (p() as? MainActivity)?.updateToolbar() }
    }

    override fun refreshEvents() {
        MyWidgetMonthlyProvider.getMonth(context ?: return, month, this)
    }

    override fun getDateTime(): DateTime? = month

    override fun getTitle(): String = monthTitle

    /** getActivity under its obfuscated name. */
    fun p(): FragmentActivity? = activity

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()

    class TopNavigation(val mTopValue: TextView)

    class MonthBinding(val monthViewWrapper: View)
}
