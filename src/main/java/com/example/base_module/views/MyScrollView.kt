package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import scrolling.ScrollObserver

/**
 * The app's ScrollView as its layouts declare it: reports each scroll to [scrollObserver], and
 * takes no touch scrolling while a child holds it (setScrollable(false)).
 */
open class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    var scrollObserver: ScrollObserver? = null
    private var isScrollable = true

    fun setScrollable(scrollable: Boolean) {
        isScrollable = scrollable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onTouchEvent(ev)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollObserver?.onScrollChanged(this, t)
    }
}
