package systembars

/**
 * Switches the status and navigation bars between light (dark icons) and dark (light icons).
 */
abstract class SystemBarsController {
    abstract fun setLightStatusBars(light: Boolean)
    abstract fun setLightNavigationBars(light: Boolean)
}
