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
import app.data.AppDataStore
import app.events.MultiPurposeHolder
import app.ui.callbacks2.ActionDispatcher
import calendar.ListCallbackLambda
import databinding.Holder
import databinding.SmallMonthView
import org.joda.time.DateTime

/**
 * The year view: the twelve months of "year" (this year when absent), three a row, each a small
 * month. The year's events reach its page (a MultiPurposeHolder) through ActionDispatcher kind 1,
 * which hands each month its events.
 */
open class YearViewShopping : Fragment() {
    val year: Int
        get() = arguments?.getInt("year", 0)?.takeIf { it != 0 } ?: DateTime.now().year

    /** The year page (kind 4, a role of its own): its months and the view their redraw is posted to. */
    lateinit var page: MultiPurposeHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = S()
        val height = (150 * resources.displayMetrics.density).toInt()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        var row: LinearLayout? = null
        val holders = ArrayList<Holder>()
        for (index in 0 until 12) {
            if (index % 3 == 0) row = LinearLayout(context).also { rows.addView(it) }
            val month = DateTime(year, index + 1, 1, 0, 0)
            val monthView = SmallMonthView(context, month).also { holders.add(Holder(it)) }
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    text = month.toString("MMMM")
                    gravity = Gravity.CENTER
                })
                addView(monthView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            }
            row!!.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        page = MultiPurposeHolder(4)
        page.monthHolders = holders
        page.topNavigationBinding = MultiPurposeHolder.TopNavigation(rows)
        page.isAdded = true
        return ScrollView(context).apply { addView(rows) }
    }

    override fun onResume() {
        super.onResume()
        val from = DateTime(year, 1, 1, 0, 0)
        AppDataStore.getEventQuery(S()).getEvents(from.millis / 1000, from.plusYears(1).millis / 1000 - 1, callback = ActionDispatcher(ListCallbackLambda(page), 1))
    }

    override fun onDestroyView() {
        page.isAdded = false
        super.onDestroyView()
    }

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()
}
