/*
 * Feeds a ViewPager2 the call-end screen's fragments, one page per list entry, in list order.
 */
package reminder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reminder2.BaseEventFragment

/**
 * Pages of the call-end screen, in the order given.
 */
class CallEndPagerAdapter(private val pages: List<BaseEventFragment>, activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pages.size

    /**
     * Returns the already-built fragment for that position rather than a new one.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
