// Stand-in for AppCompat's MenuPresenter.Callback (closing and opening a menu).
package app.menu

interface MenuCallback {
    fun onMenuModeChange(menu: ActionMenu, icons: Boolean)
    fun onMenuOpened(menu: ActionMenu): Boolean
}
