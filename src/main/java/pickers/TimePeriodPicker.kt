package pickers

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A picker with one page per period (days, weeks, other) and tabs over them; updateTabs marks the
 * tab of the page shown.
 */
class TimePeriodPicker(@JvmField val viewPager: ViewPager, @JvmField val tabs: TabLayout) {
    companion object {
        @JvmStatic
        fun updateTabs(picker: TimePeriodPicker) {
            picker.tabs.getTabAt(picker.viewPager.currentItem)?.select()
        }
    }
}
