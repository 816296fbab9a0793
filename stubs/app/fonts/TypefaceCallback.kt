// Stand-in for Material's TextAppearanceFontCallback: told when a font has loaded.
package app.fonts

import android.graphics.Typeface

interface TypefaceCallback {
    fun onTypefaceChanged(typeface: Typeface?)
}
