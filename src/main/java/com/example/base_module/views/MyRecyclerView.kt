package com.example.base_module.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView as its layouts declare it. An endless-scroll listener hears when the
 * list is scrolled to its top or its bottom, to load the period before or after.
 */
open class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var endlessListener: EndlessScrollListener? = null

    /** Auto-scroll while dragging near an edge: the direction, the step in pixels and its period. */
    var scrollingUp = false
    var scrollingDown = false
    var autoScrollSpeed = 0
    var autoScrollDelay = 25
    val autoScrollHandler = Handler(Looper.getMainLooper())

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val listener = endlessListener ?: return
                if (dy < 0 && !canScrollVertically(-1)) listener.updateTop()
                if (dy > 0 && !canScrollVertically(1)) listener.updateBottom()
            }
        })
    }

    fun setEndlessScrollListener(listener: EndlessScrollListener?) {
        endlessListener = listener
    }

    /** scrollToPosition under its obfuscated name. */
    fun h0(position: Int) = scrollToPosition(position)

    /** smoothScrollBy under its obfuscated name; the flag is the library's unused third argument. */
    fun j0(dx: Int, dy: Int, ignored: Boolean) = smoothScrollBy(dx, dy)

    interface EndlessScrollListener {
        fun updateTop()

        fun updateBottom()
    }
}
