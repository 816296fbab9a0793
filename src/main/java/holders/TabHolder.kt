package holders

import com.google.android.material.tabs.TabLayout

/** A screen's tabs, for selecting one by position (ActionDispatcher 13). */
class TabHolder(val tabLayout: TabLayout)
