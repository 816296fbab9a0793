package app.calendar.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.eventtypes.DayPagerAdapter
import app.eventtypes.SimpleDayPagerAdapter
import com.ralrazo.event.planner.reminder.R
import app.events.NavigationListener
import app.ui.callbacks2.TimeUtils
import fragments.FragmentHolder
import org.joda.time.format.DateTimeFormat

/**
 * The day view: a pager of days around "day_code" (today when absent), one DayFragment each.
 * Its arrows move one day; going to today pages there, or centres the days on today.
 */
class DayFragmentsHolder : FragmentHolder(), NavigationListener {
    lateinit var viewPager: ViewPager
    var dayCodes = ArrayList<String>()

    /** Opened over the month page (MultiActionListener kind 24): it covers the grid, its days without arrows. */
    private var overMonth = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewPager = ViewPager(requireContext()).apply { id = View.generateViewId() }
        overMonth = container?.id == R.id.dayViewShopping
        if (overMonth) viewPager.setBackgroundColor(android.graphics.Color.WHITE)
        showDaysAround(arguments?.getString("day_code") ?: TimeUtils.getTodayCode())
        return viewPager
    }

    private fun showDaysAround(dayCode: String) {
        val day = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(dayCode)
        dayCodes = ArrayList((-PAGES..PAGES).map { day.plusDays(it).toString("yyyyMMdd") })
        viewPager.adapter = if (overMonth) SimpleDayPagerAdapter(childFragmentManager, dayCodes, this) else DayPagerAdapter(childFragmentManager, dayCodes, this)
        viewPager.currentItem = PAGES
    }

    /** requireContext under its obfuscated name. */
    fun S(): android.content.Context = requireContext()

    override fun goToToday() {
        val index = dayCodes.indexOf(TimeUtils.getTodayCode())
        if (index == -1) showDaysAround(TimeUtils.getTodayCode()) else viewPager.currentItem = index
    }

    override fun goLeft() {
        viewPager.currentItem = viewPager.currentItem - 1
    }

    override fun goRight() {
        viewPager.currentItem = viewPager.currentItem + 1
    }

    companion object {
        private const val PAGES = 150
    }
}
