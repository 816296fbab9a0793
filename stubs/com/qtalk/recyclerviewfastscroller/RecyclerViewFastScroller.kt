// Stand-in for the qtalk RecyclerViewFastScroller view (not served): a draggable handle [o] on a
// track beside a list, with a popup text [n]; the app's listeners move the handle as the list
// scrolls and scroll the list as the handle is dragged.
package com.qtalk.recyclerviewfastscroller

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val density = resources.displayMetrics.density

    /** The handle being dragged. */
    @JvmField var r = false

    /** The fast scroll is switched on. */
    @JvmField var c = true

    /** The scrolled offset when the position is calculated by hand. */
    @JvmField var x: Int = 0

    private val track: View = View(context).apply { setBackgroundColor(Color.LTGRAY) }

    /** The handle. */
    @JvmField val o: View = View(context).apply { setBackgroundColor(Color.DKGRAY) }

    /** The popup text beside the handle. */
    @JvmField val n: TextView = TextView(context).apply { visibility = View.GONE }

    val popupTextView: TextView get() = n

    var recyclerView: RecyclerView? = null
    @JvmField var calculateScrollPositionManually = false
    @JvmField var fullContentHeight = 0

    init {
        addView(track, LayoutParams((4 * density).toInt(), LayoutParams.MATCH_PARENT, Gravity.END))
        addView(o, LayoutParams((8 * density).toInt(), (48 * density).toInt(), Gravity.END))
        addView(n, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    fun getCalculateScrollPositionManually(): Boolean = calculateScrollPositionManually

    fun getFullContentHeight(): Int = fullContentHeight

    /** Moves the handle (and the popup) to y along the track. */
    fun e(y: Float) {
        o.y = y
        n.y = y
    }

    companion object {
        /** The handle's length along the track. */
        @JvmStatic
        fun b(scroller: RecyclerViewFastScroller): Int = scroller.o.height

        /** Shows or hides a part of the scroller. */
        @JvmStatic
        fun d(view: View, show: Boolean) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }

        /** A touch on the handle: dragging scrolls the list to the same share of its length. */
        @JvmStatic
        fun a(scroller: RecyclerViewFastScroller, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> scroller.r = true
                MotionEvent.ACTION_MOVE -> {
                    val track = scroller.height - b(scroller)
                    if (track > 0) {
                        val y = (event.y - b(scroller) / 2f).coerceIn(0f, track.toFloat())
                        scroller.e(y)
                        val list = scroller.recyclerView
                        val count = list?.adapter?.itemCount ?: 0
                        if (list != null && count > 0) list.scrollToPosition(((y / track) * (count - 1)).toInt())
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    scroller.r = false
                    d(scroller.popupTextView, false)
                }
            }
            return true
        }
    }
}
