package com.example.base_module.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The app's SwitchCompat as its layouts declare it. setColors paints the label in textColor and the
 * thumb and track in accentColor when checked, textColor when not.
 */
open class MyAppCompatSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    fun setColors(textColor: Int, accentColor: Int) {
        setTextColor(textColor)
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        thumbTintList = ColorStateList(states, intArrayOf(accentColor, textColor))
        trackTintList = ColorStateList(states, intArrayOf(accentColor, textColor))
    }
}
