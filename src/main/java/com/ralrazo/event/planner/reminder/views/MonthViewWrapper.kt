package com.ralrazo.event.planner.reminder.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.callbacks.SwitchLambda

/**
 * The month grid with its day cells: [MonthView] draws the days, and a clear view over each cell
 * hands its day to the click callback. setDays lays the grid out once the view has its size
 * (SwitchLambda kind 16).
 */
class MonthViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = Binding(MonthView(context))
    var days: ArrayList<*> = ArrayList<Any?>()
    var showEvents = true
    var isDrawingSuspended = false
    private var dayClick: ((Any) -> Any?)? = null
    private var dayWidth = 0f
    private var dayHeight = 0f

    init {
        addView(binding.monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The days to show; addEvents draws their events; dayClick gets a tapped day. */
    fun setDays(days: ArrayList<*>, addEvents: Boolean, dayClick: (Any) -> Any?) {
        this.days = days
        this.showEvents = addEvents
        this.dayClick = dayClick
        val layout = SwitchLambda(this, 16)
        post { layout.invoke() }
    }

    /** The cell size from the view's size. */
    fun measureSizes() {
        dayWidth = width / MonthView.COLUMNS.toFloat()
        dayHeight = height / MonthView.ROWS.toFloat()
    }

    /** One clickable cell over each day. */
    fun addViews() {
        removeAllViews()
        addView(binding.monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for ((index, day) in days.withIndex()) {
            if (day == null) continue
            val cell = View(context)
            cell.x = (index % MonthView.COLUMNS) * dayWidth
            cell.y = (index / MonthView.COLUMNS) * dayHeight
            cell.setOnClickListener { dayClick?.invoke(day) }
            addView(cell, LayoutParams(dayWidth.toInt(), dayHeight.toInt()))
        }
    }

    class Binding(val monthView: View)
}
