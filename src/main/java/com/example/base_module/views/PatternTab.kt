package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.andrognito.patternlockview.PatternLockView

/**
 * The app lock's pattern tab: a pattern view (binding.quinary), the hash the drawn pattern must
 * match (empty when a new pattern is being set) and the hash of the last drawn one. While the tab
 * is pressed, scrollView stops scrolling.
 */
class PatternTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    class Binding(val root: PatternTab, val quinary: PatternLockView)

    val binding = Binding(this, PatternLockView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })
    var requiredHash = ""
    var computedHash = ""
    var scrollView: MyScrollView? = null
}
