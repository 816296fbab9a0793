/*
 * Builds one DayFragment per day code. d reports how many codes there are, and t makes the page
 * for a position, handing it that position's code under "day_code" and mListener as its listener.
 */
package app.eventtypes

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.util.SparseArray
import app.calendar.events.DayFragment
import app.events.NavigationListener
import y0.O_2
import y0.t_2

/**
 * Pager adapter that creates a [DayFragment] for each day code and hands it the listener.
 */
class DayPagerAdapter(
    fm: FragmentManager,
    dayCodes: ArrayList<String>,
    mListener: NavigationListener
) : O_2(fm) {
    val dayCodes: List<String> = dayCodes
    val mListener: NavigationListener = mListener
    val fragments = SparseArray<DayFragment>()

    override fun d(): Int = dayCodes.size

    override fun t(position: Int): t_2 {
        val bundle = Bundle()
        bundle.putString("day_code", dayCodes[position])
        val fragment = DayFragment()
        fragment.X(bundle)
        fragment.listener = mListener
        // Calling t again for the same position replaces the entry stored for it.
        fragments.put(position, fragment)
        return fragment
    }
}
