package barcontrollers

import android.view.View
import android.view.Window
import keyboard.KeyboardController
import systembars.SystemBarsController

/**
 * Bar appearance through the decor view's system UI flags (light status bar from API 23).
 */
open class BaseBarsController(val window: Window, val keyboard: KeyboardController) : SystemBarsController() {

    protected fun setFlag(flag: Int, on: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }

    override fun setLightStatusBars(light: Boolean) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
    }

    override fun setLightNavigationBars(light: Boolean) {
    }
}
