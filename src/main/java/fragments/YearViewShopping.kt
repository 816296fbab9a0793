package fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import calendar.MonthlyCalendarListener
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider
import com.ralrazo.event.planner.reminder.views.MonthView
import org.joda.time.DateTime

/** The year view: the twelve months of "year" (this year when absent), three a row, each with its days and events. */
open class YearViewShopping : Fragment() {
    val year: Int
        get() = arguments?.getInt("year", 0)?.takeIf { it != 0 } ?: DateTime.now().year

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = S()
        val height = (150 * resources.displayMetrics.density).toInt()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        var row: LinearLayout? = null
        for (index in 0 until 12) {
            if (index % 3 == 0) row = LinearLayout(context).also { rows.addView(it) }
            val month = DateTime(year, index + 1, 1, 0, 0)
            val monthView = MonthView(context)
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    text = month.toString("MMMM")
                    gravity = Gravity.CENTER
                })
                addView(monthView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            }
            row!!.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            MyWidgetMonthlyProvider.getMonth(context, month, object : MonthlyCalendarListener {
                override fun updateMonthlyWidget(context: Context, newTitle: String, dayCodes: ArrayList<Any?>, hideWeekNumbers: Boolean, activeMonth: DateTime) {
                    activity?.runOnUiThread { monthView.updateDays(dayCodes, true) }
                }
            })
        }
        return ScrollView(context).apply { addView(rows) }
    }

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()
}
