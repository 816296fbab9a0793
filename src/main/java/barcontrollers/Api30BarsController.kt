/*
 * Sets light or dark status and navigation bar content from API 30 by writing the matching
 * appearance bit through the window's insets controller.
 */
package barcontrollers

import android.view.Window
import android.view.WindowInsetsController
import keyboard.KeyboardController
import systembars.SystemBarsController

/**
 * From API 30 through the window's insets controller.
 */
class Api30BarsController(
    val controller: WindowInsetsController,
    val keyboard: KeyboardController
) : SystemBarsController() {
    var window: Window? = null

    override fun setLightStatusBars(light: Boolean) {
        val flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        // The mask limits the change to this one bit, and a value of 0 clears it, so other
        // appearance bits stay as they are.
        controller.setSystemBarsAppearance(if (light) flag else 0, flag)
    }

    override fun setLightNavigationBars(light: Boolean) {
        val flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        controller.setSystemBarsAppearance(if (light) flag else 0, flag)
    }
}
