// Stand-in names for AndroidX Fragment's pager classes (FragmentManager, Fragment with its
// setArguments, FragmentStatePagerAdapter) under the short names the day pagers call.
package y0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class t_2 : Fragment() {
    fun X(args: Bundle?) {
        arguments = args
    }
}

@Suppress("DEPRECATION")
abstract class O_2(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    abstract fun d(): Int
    abstract fun t(position: Int): t_2
    override fun getCount() = d()
    override fun getItem(position: Int): Fragment = t(position)
}
