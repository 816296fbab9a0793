package barcontrollers

import android.view.View
import android.view.Window
import keyboard.KeyboardController

/**
 * From API 26 the navigation bar also takes the light flag.
 */
class Api26BarsController(window: Window, keyboard: KeyboardController) : BaseBarsController(window, keyboard) {
    override fun setLightNavigationBars(light: Boolean) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
    }
}
