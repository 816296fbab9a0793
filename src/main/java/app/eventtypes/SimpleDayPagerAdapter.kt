/*
 * Builds one DayEventsFragment per day code, as DayPagerAdapter does, but assigns no listener. d
 * gives the number of codes, and t hands a position's code over under "day_code" and records the
 * fragment in fragments.
 */
package app.eventtypes

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.util.SparseArray
import app.calendar.events.DayFragment as DayEventsFragment
import app.events.NavigationListener
import y0.O_2
import y0.t_2

/**
 * Pager adapter that creates a [DayEventsFragment] for each day code.
 */
class SimpleDayPagerAdapter(
    fm: FragmentManager,
    dayCodes: ArrayList<String>,
    mListener: NavigationListener
) : O_2(fm) {
    val dayCodes: List<String> = dayCodes
    val fragments = SparseArray<DayEventsFragment>()

    override fun d(): Int = dayCodes.size

    override fun t(position: Int): t_2 {
        val bundle = Bundle()
        bundle.putString("day_code", dayCodes[position])
        val fragment = DayEventsFragment()
        fragment.X(bundle)
        fragments.put(position, fragment)
        return fragment
    }
}
