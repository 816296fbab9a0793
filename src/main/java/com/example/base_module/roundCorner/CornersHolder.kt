package com.example.base_module.roundCorner

/**
 * The four corner radii of a rounded view, in pixels.
 */
open class CornersHolder(
    var topLeftCornerRadius: Float = 0f,
    var topRightCornerRadius: Float = 0f,
    var bottomRightCornerRadius: Float = 0f,
    var bottomLeftCornerRadius: Float = 0f
)
