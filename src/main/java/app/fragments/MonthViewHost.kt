package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper

/**
 * A month page: the month's name above its grid. The month's days and name reach it through
 * ActionRunnable kind 4.
 */
open class MonthViewHost : Fragment() {
    lateinit var topNavigationBinding: TopNavigation
    lateinit var binding: MonthBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val top = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
        }
        val grid = MonthViewWrapper(context)
        topNavigationBinding = TopNavigation(top)
        binding = MonthBinding(grid)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(top, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** getActivity under its obfuscated name. */
    fun p(): FragmentActivity? = activity

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()

    class TopNavigation(val mTopValue: TextView)

    class MonthBinding(val monthViewWrapper: View)
}
