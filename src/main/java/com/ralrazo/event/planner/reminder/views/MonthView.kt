/*
 * Draws the month grid itself on a canvas, from a list of MonthDay items in row order, seven to a
 * row. updateDays swaps the list and the events flag and asks for a redraw. onDraw sizes the cells
 * from the view's size and fills each one, stacking event bars under the day number until the cell
 * is full.
 */
package com.ralrazo.event.planner.reminder.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.theme.ThemeColors
import models.MonthDay

/**
 * Draws a month grid of 7 columns and 6 rows: each cell's day number (faded outside the month,
 * bold today) and, when events are shown, one coloured bar with the title per event that fits.
 */
class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var days: List<*> = emptyList<Any?>()
    private var showEvents = true
    private val density = resources.displayMetrics.density
    /**
     * Sizes are dp scaled by density into pixels, so they do not follow the font size setting.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 13 * density }
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 9 * density }
    private val barPaint = Paint()

    fun updateDays(days: List<*>, showEvents: Boolean) {
        this.days = days
        this.showEvents = showEvents
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty list leaves the view blank.
        if (days.isEmpty()) return
        val cellWidth = width / COLUMNS.toFloat()
        val cellHeight = height / ROWS.toFloat()
        val textColor = ThemeColors.textColor(context)
        val padding = 2 * density
        for ((index, item) in days.withIndex()) {
            val day = item as? MonthDay ?: continue
            // Example: index 9 lands in column 2, row 1.
            val left = (index % COLUMNS) * cellWidth
            val top = (index / COLUMNS) * cellHeight
            // Keeps the colour's RGB and sets its alpha to 0x80, about half.
            textPaint.color = if (day.isThisMonth) textColor else (textColor and 0x00FFFFFF) or (0x80 shl 24)
            textPaint.isFakeBoldText = day.isToday
            // drawText takes a baseline, so the number sits one text size plus the padding below
            // the cell top.
            canvas.drawText(day.dayNumber.toString(), left + padding, top + textPaint.textSize + padding, textPaint)
            if (!showEvents) continue
            var barTop = top + textPaint.textSize + 2 * padding
            val barHeight = eventPaint.textSize + padding
            for (event in day.dayEvents) {
                // Events that would run past the cell bottom are dropped, with no marker for them.
                if (barTop + barHeight > top + cellHeight) break
                barPaint.color = event.color
                canvas.drawRect(left + padding, barTop, left + cellWidth - padding, barTop + barHeight, barPaint)
                eventPaint.color = readableOn(event.color)
                canvas.drawText(event.title, left + 2 * padding, barTop + eventPaint.textSize, eventPaint)
                barTop += barHeight + padding
            }
        }
    }

    private fun readableOn(color: Int): Int {
        // Example: pure yellow gives 0.299 + 0.587 = 0.886, so black text; pure blue gives 0.114,
        // so white text.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return if (luminance > 0.5) Color.BLACK else Color.WHITE
    }

    companion object {
        const val COLUMNS = 7
        const val ROWS = 6
    }
}
