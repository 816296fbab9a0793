// Stand-in for Play services' Preconditions (as the app names it).
package base

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
