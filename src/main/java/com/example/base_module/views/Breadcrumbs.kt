package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.callbacks.SwitchLambda

/**
 * The folder picker's path, one tappable item a folder from the root down; tapping one hands its
 * index to the listener. After a change the row scrolls to its end, and the first item's left
 * edge is kept (SwitchLambda kind 28).
 */
class Breadcrumbs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val itemsLayout = LinearLayout(context)
    var firstItemLeft = 0
    var listener: ((Int) -> Unit)? = null
    var lastPath = ""
        private set

    init {
        isHorizontalScrollBarEnabled = false
        itemsLayout.orientation = LinearLayout.HORIZONTAL
        addView(itemsLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the folders of fullPath ("/" the root). */
    fun setBreadcrumb(fullPath: String) {
        lastPath = fullPath
        itemsLayout.removeAllViews()
        val parts = fullPath.trim('/').split('/').filter { it.isNotEmpty() }
        val padding = (resources.displayMetrics.density * 8).toInt()
        val items = listOf("/") + parts
        for ((index, part) in items.withIndex()) {
            val item = TextView(context)
            item.text = if (index == 0) part else "> $part"
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener { listener?.invoke(index) }
            itemsLayout.addView(item)
        }
        val update = SwitchLambda(this, 28)
        post {
            update.invoke()
            fullScroll(FOCUS_RIGHT)
        }
    }

    /** The path of the item at index. */
    fun getItemPath(index: Int): String {
        val parts = lastPath.trim('/').split('/').filter { it.isNotEmpty() }
        return "/" + parts.take(index).joinToString("/")
    }
}
