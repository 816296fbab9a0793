package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.AppDataStore
import app.ui.callbacks.SwitchLambda
import com.example.base_module.views.MySeekBar
import com.ralrazo.event.planner.reminder.activities.MainActivity

/**
 * The week view's holder: a bar that chooses how many days the week view shows (the
 * weekly_view_days setting), with the number beside it. Once the bar is laid out its width is
 * pinned (SwitchLambda kind 14).
 */
open class WeekViewHost : Fragment() {
    lateinit var binding: Binding
    var weeklyViewDays = 7

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        weeklyViewDays = AppDataStore.getConfig(context).prefs.getInt("weekly_view_days", 7)
        val label = TextView(context).apply { id = View.generateViewId() }
        val seekBar = MySeekBar(context).apply {
            max = 14
            progress = weeklyViewDays
        }
        val root = RelativeLayout(context)
        root.addView(label, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })
        root.addView(seekBar, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.START_OF, label.id)
        })
        binding = Binding(root, seekBar, label)
        updateWeeklyViewDays(weeklyViewDays)
        seekBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                seekBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                SwitchLambda(this@WeekViewHost, 14).invoke()
            }
        })
        return root
    }

    fun requireHostContext(): Context = requireContext()

    /** The week view now shows days days. */
    fun updateWeeklyViewDays(days: Int) {
        weeklyViewDays = days
        binding.daysLabel.text = days.toString()
    }

    /** The calendar views reload their events. */
    fun refreshEvents() {
        (activity as? MainActivity)?.refreshViews()
    }

    class Binding(val root: RelativeLayout, val seekBar: MySeekBar, val daysLabel: TextView)
}
