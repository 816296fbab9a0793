package app.model

/**
 * One swatch of the reminder colour list: a colour resource.
 */
data class ColorItem(val color: Int)
