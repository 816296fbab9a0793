// Stand-in for the PatternLockView library's view (not served): the drawn pattern, kept as the
// dot indexes, and h(), which clears it.
package com.andrognito.patternlockview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PatternLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val pattern = ArrayList<Int>()

    fun h() {
        pattern.clear()
        invalidate()
    }
}
