// Stand-in for AppCompat's MenuPresenter.Callback (closing and opening a menu).
package app.menu

import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onMenuModeChange(menu: MenuBuilder, icons: Boolean)
    fun onMenuOpened(menu: MenuBuilder): Boolean
}
