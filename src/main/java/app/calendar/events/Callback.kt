package app.calendar.events

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.AppDataStore
import app.ui.callbacks.ActivityActionLambda
import app.ui.callbacks.TaggedDelegate
import app.ui.callbacks2.ActionDispatcher
import com.example.base_module.views.MyScrollView
import models.DetailedItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * A page of the week view: seven days side by side over their 24 hours, in a scroll view, scale
 * pixels an hour; "week_start" (yyyyMMdd) is the first day, this week's when absent. Once laid
 * out, ActivityActionLambda (kind 3, with the page's height) fits the scroll view to the page and
 * scrolls to the "start_weekly_at" hour, or to the position the pages share (weekState). The
 * week's events come through ActionDispatcher kind 0 (only a changed list is shown) and
 * DispatchRunnable kind 11, which sorts them and calls showEvents.
 */
class Callback : Fragment() {
    class ScrollState {
        var scrollPosition = 0
    }

    lateinit var scrollView: MyScrollView
    val res: Resources get() = resources
    var scale = 0f
    val config: AppDataStore get() = AppDataStore.getConfig(requireContext())
    var weekState: ScrollState? = null
    var lastEventsHash = 0
    var skipEventUpdates = false
    var sortedEvents: List<Any?> = emptyList()
    private lateinit var weekStart: DateTime
    private lateinit var dayColumns: List<FrameLayout>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        scale = 60 * resources.displayMetrics.density
        weekStart = arguments?.getString("week_start")?.let { DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(it) }
            ?: DateTime.now().withDayOfWeek(1).withTimeAtStartOfDay()
        val hours = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (hour in 0 until 24) {
            hours.addView(TextView(context).apply { text = String.format("%02d", hour) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, scale.toInt()))
        }
        dayColumns = (0 until 7).map { FrameLayout(context) }
        val grid = LinearLayout(context).apply {
            addView(hours)
            dayColumns.forEach { addView(it, LinearLayout.LayoutParams(0, (24 * scale).toInt(), 1f)) }
        }
        scrollView = MyScrollView(context).apply { addView(grid) }
        val root = LinearLayout(context).apply {
            addView(scrollView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        root.post { if (view != null) ActivityActionLambda(root.height, 3, this).invoke() }
        return root
    }

    override fun onResume() {
        super.onResume()
        val from = weekStart.millis / 1000
        val to = weekStart.plusDays(7).millis / 1000 - 1
        AppDataStore.getEventQuery(requireContext()).getEvents(from, to) { ActionDispatcher(TaggedDelegate(this, 0), 0).invoke(it) }
    }

    fun setScrollOffset(offset: Int) {
        weekState?.scrollPosition = offset
        scrollView.scrollY = offset
    }

    /** Each event in its day's column, from its start to its end hour (one event a row's height at least). */
    fun showEvents(events: List<Any?>) {
        if (view == null) return
        dayColumns.forEach { it.removeAllViews() }
        for (event in events) {
            val item = event as? DetailedItem ?: continue
            val start = DateTime(item.startTs * 1000)
            val day = org.joda.time.Days.daysBetween(weekStart.toLocalDate(), start.toLocalDate()).days
            if (day !in 0..6) continue
            val top = (start.minuteOfDay / 60f * scale).toInt()
            val height = maxOf(((item.endTs - item.startTs) / 3600f * scale).toInt(), (scale / 2).toInt())
            dayColumns[day].addView(TextView(requireContext()).apply {
                text = item.title
                gravity = Gravity.TOP
                setBackgroundColor(item.color)
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply { topMargin = top })
        }
    }
}
