// Stand-in for Material's collapsing-text helper: takes a new typeface (true when it changed) and
// lays its text out again.
package app.text

import android.graphics.Typeface

interface TypefaceHolder {
    fun updateTypeface(typeface: Typeface?): Boolean

    fun recalculate(force: Boolean)
}
