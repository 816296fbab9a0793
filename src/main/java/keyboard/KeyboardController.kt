package keyboard

import android.view.View

/**
 * The soft keyboard of a window, reached through its decor view.
 */
class KeyboardController(val view: View)
