// Stand-in for AppCompat's ToolbarActionBar internals: the window whose callback hears of menus,
// and closing the toolbar's menu.
package app.toolbar

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

interface ToolbarWrapper {
    val window: Window

    fun closeMenu(menu: MenuBuilder)
}
