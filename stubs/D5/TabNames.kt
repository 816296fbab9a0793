// Material's TabLayout tab and tab-selection listener (served package) under the obfuscated names
// the app's code uses: a, b and c are selected, unselected and reselected.
package D5

import com.google.android.material.tabs.TabLayout

typealias i_2 = TabLayout.Tab

interface e_2 : TabLayout.OnTabSelectedListener {
    fun a(tab: i_2)

    fun b(tab: i_2?)

    fun c(tab: i_2)

    override fun onTabSelected(tab: TabLayout.Tab) = a(tab)

    override fun onTabUnselected(tab: TabLayout.Tab?) = b(tab)

    override fun onTabReselected(tab: TabLayout.Tab) = c(tab)
}
