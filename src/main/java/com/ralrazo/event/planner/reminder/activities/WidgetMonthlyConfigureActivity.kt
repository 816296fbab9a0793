/*
 * Shows the monthly widget's own layout as a live preview inside the configure screen. onCreate
 * puts that layout into the binding before the parent's onCreate runs. It then asks
 * MyWidgetMonthlyProvider.getMonth for the widget's current month, with this screen as the
 * listener, and updateMonthlyWidget stores the days and fills the cells. Colour changes reach
 * updateBackground and updateTextColor, which recolour the layout and rebuild the cells.
 */
package com.ralrazo.event.planner.reminder.activities

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import calendar.MonthlyCalendarListener
import app.ui.callbacks.WidgetMonthlyClickListener
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider
import models.MonthDay
import org.joda.time.DateTime

/**
 * The monthly widget's configure screen: the widget's own layout as the preview; save, background
 * colour and text colour go through WidgetMonthlyClickListener kinds 0, 1 and 2. The preview shows
 * the widget's month, built as the provider builds it.
 */
class WidgetMonthlyConfigureActivity : WidgetDateConfigureActivity(), MonthlyCalendarListener {
    /**
     * Starts empty, so setupAdapter fills nothing until the month arrives; it holds MonthDay items
     * in grid order.
     */
    var monthDays: ArrayList<*> = ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding.configPreview.removeAllViews()
        // includedLayout and mTopValue are set here, ahead of super.onCreate, because
        // updateBackground and updateTextColor below read them.
        binding.includedLayout = layoutInflater.inflate(R.layout.calendar_main, binding.configPreview, false)
        binding.configPreview.addView(binding.includedLayout)
        binding.mTopValue = binding.includedLayout.findViewById(R.id.top_value)
        val labels = resources.getStringArray(R.array.week_labels)
        for (i in 0..6) {
            // Views are found by built names: label_0 to label_6 take week_labels in array order.
            binding.includedLayout.findViewById<TextView>(resources.getIdentifier("label_$i", "id", packageName)).text = labels[i]
        }
        super.onCreate(savedInstanceState)
        // Uses the provider's shared targetMonth, so the preview shows the month the widget is on.
        MyWidgetMonthlyProvider.getMonth(this, MyWidgetMonthlyProvider.targetMonth, this)
    }

    override fun updateMonthlyWidget(context: Context, newTitle: String, dayCodes: ArrayList<Any?>, hideWeekNumbers: Boolean, activeMonth: DateTime) {
        // The views are touched on the main thread whatever thread the event query answers on;
        // hideWeekNumbers and activeMonth are not used.
        runOnUiThread {
            monthDays = dayCodes
            binding.mTopValue.text = newTitle
            setupAdapter()
        }
    }

    /** Each preview cell shows its day number (dimmed outside the month) and its events' titles. */
    fun setupAdapter() {
        for ((i, item) in monthDays.withIndex()) {
            // Item i fills cell day_i; an item that is not a MonthDay throws here.
            val day = item as MonthDay
            val cell = binding.includedLayout.findViewById<ViewGroup>(resources.getIdentifier("day_$i", "id", packageName))
            // Cleared first so that rebuilding after a colour change or a new month does not stack
            // views.
            cell.removeAllViews()
            cell.addView(TextView(this).apply {
                text = day.dayNumber.toString()
                // setAlphaComponent replaces the alpha with 128, about half, whatever the text
                // colour's own alpha is.
                setTextColor(if (day.isThisMonth) mTextColor else ColorUtils.setAlphaComponent(mTextColor, 128))
            })
            for (event in day.dayEvents) {
                cell.addView(TextView(this).apply {
                    text = event.title
                    textSize = 8f
                    maxLines = 1
                    setBackgroundColor(event.color)
                    setTextColor(mTextColor)
                })
            }
        }
    }

    override fun setupClicks() {
        binding.configSave.setOnClickListener(WidgetMonthlyClickListener(this, 0))
        binding.configBgColor.setOnClickListener(WidgetMonthlyClickListener(this, 1))
        binding.configTextColor.setOnClickListener(WidgetMonthlyClickListener(this, 2))
    }

    override fun updateBackground() {
        super.updateBackground()
        // The plain preview background is removed, so only the widget's background image, tinted
        // with mBgColor, shows the colour.
        binding.configPreview.background = null
        binding.includedLayout.findViewById<ImageView>(R.id.widget_month_background).setColorFilter(mBgColor)
    }

    override fun updateTextColor() {
        super.updateTextColor()
        binding.mTopValue.setTextColor(mTextColor)
        for (i in 0..6) {
            binding.includedLayout.findViewById<TextView>(resources.getIdentifier("label_$i", "id", packageName)).setTextColor(mTextColor)
        }
        // Cells take their text colour when built, so they are rebuilt to pick up the new colour.
        setupAdapter()
    }
}
