/*
 * Clipping to the outline cuts the children and background to the shape the provider builds from
 * corners.
 */
package com.example.base_module.roundCorner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.CornerOutlineProvider

/**
 * A ConstraintLayout clipped to the rounded rectangle its corners describe.
 */
class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passed to the outline provider in init; all four radii start at 0.
     */
    val corners = CornersHolder()

    init {
        outlineProvider = CornerOutlineProvider(corners)
        clipToOutline = true
    }
}
