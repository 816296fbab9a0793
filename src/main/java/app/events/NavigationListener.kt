package app.events

/** A day of a pager asks it for the day before or after. */
interface NavigationListener {
    fun goLeft()
    fun goRight()
}
