// Stand-in for AndroidX core's window insets (as the app names them): the system-window insets.
package compat

data class WindowInsetsData(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun leftInset(): Int = left
    fun topInset(): Int = top
    fun rightInset(): Int = right
}
