package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.theme.ThemeColors
import com.example.demoapp.caller.activity.CallEndActivity

/**
 * Marks the tab of the page the call-end pager shows (the pages' count is tabCount).
 */
class PageSelectionCallback(private val activity: CallEndActivity, private val tabCount: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = activity.binding ?: return
        if (position > tabCount) return
        activity.resetViews()
        listOf(binding.button1, binding.button2, binding.button3)[position].setBackgroundColor(ThemeColors.accentColor(activity))
        listOf(binding.image1, binding.image2, binding.image3)[position].visibility = View.VISIBLE
    }
}
