package com.ralrazo.event.planner.reminder.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid that fits as many columns of itemWidth pixels as the list's width holds (at least one). */
class AutoGridLayoutManager(context: Context, private val itemWidth: Int) : GridLayoutManager(context, 1) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val available = width - paddingLeft - paddingRight
        if (itemWidth > 0 && available > 0) {
            spanCount = maxOf(1, available / itemWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}
