package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.callbacks.MultiTouchListener
import app.ui.callbacks.SwitchLambda

/**
 * A row of colour stripes, one a colour; the chosen one is drawn lower. A touch or drag picks the
 * stripe under the finger (MultiTouchListener kind 5) and tells the listener. The stripes are
 * built once the row has its width (SwitchLambda, kind 29 and above).
 */
class LineColorPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var colors: ArrayList<Int> = ArrayList()
    var colorCount = 0
    var pickerWidth = 0
    var stripeWidth = 0
    var isInitialized = false
    var lastColorIndex = -1
    var listener: ColorChangedListener? = null
    private val unselectedMargin = (resources.displayMetrics.density * 4).toInt()

    init {
        orientation = HORIZONTAL
        viewTreeObserver.addOnGlobalLayoutListener { SwitchLambda(this, 29).invoke() }
        setOnTouchListener(MultiTouchListener(this, 5))
    }

    /** The colours to offer and the one shown chosen. */
    fun updateColors(newColors: ArrayList<Int>, selectColorIndex: Int) {
        colors = newColors
        colorCount = newColors.size
        if (pickerWidth != 0 && colorCount != 0) stripeWidth = pickerWidth / colorCount
        if (selectColorIndex != -1) lastColorIndex = selectColorIndex
        initColorViews()
        selectColorAt(lastColorIndex, false)
    }

    fun getCurrentColor(): Int = colors.getOrElse(lastColorIndex) { 0 }

    /** One stripe a colour, each stripeWidth wide and drawn unselected. */
    fun initColorViews() {
        removeAllViews()
        for (color in colors) {
            val stripe = View(context)
            stripe.setBackgroundColor(color)
            addView(stripe, LayoutParams(stripeWidth, LayoutParams.MATCH_PARENT).apply { topMargin = unselectedMargin })
        }
    }

    /** Draws the stripe at index as chosen; with notify, the listener hears of it. */
    fun selectColorAt(index: Int, notify: Boolean) {
        if (index !in 0 until childCount) return
        changeColorState(index, false)
        if (notify) listener?.colorChanged(index, colors[index])
    }

    /** The stripe at index drawn as unselected (lower) or selected (full height). */
    fun changeColorState(index: Int, unselect: Boolean) {
        val stripe = getChildAt(index) ?: return
        val params = stripe.layoutParams as LayoutParams
        params.topMargin = if (unselect) unselectedMargin else 0
        stripe.layoutParams = params
    }

    fun interface ColorChangedListener {
        fun colorChanged(index: Int, color: Int)
    }
}
