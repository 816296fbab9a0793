package themes

/** A shared theme's colours, applied to the app's own theme settings when it is found. */
data class ThemeSettings(
    val textColor: Int,
    val backgroundColor: Int,
    val primaryColor: Int,
    val accentColor: Int,
    val appIconColor: Int,
)
