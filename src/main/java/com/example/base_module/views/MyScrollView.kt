package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import scrolling.ScrollObserver

/**
 * The app's ScrollView as its layouts declare it: reports each scroll to [scrollObserver].
 */
open class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    var scrollObserver: ScrollObserver? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollObserver?.onScrollChanged(this, t)
    }
}
