// Stand-in for AndroidX ViewPager2's page-change callback (with a tab-selected hook).
package app.paging

interface PageChangeListener {
    fun onPageSelected(position: Int)
    fun onTabSelected(tab: Int)
    fun onPageScrolled(position: Int, positionOffset: Float)
}
