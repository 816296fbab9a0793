package app.model

/** One colour (a colour resource id) offered by a colour list. */
data class ColorItem(var color: Int)
