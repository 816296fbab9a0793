// Stand-in for Firebase components' Provider as the app names it.
package app.inject

fun interface ProvideResult {
    fun get(): Any?
}
