// Stand-in for a Dagger provider (as the app names it): provides its value.
package inject

interface Provider {
    fun provide(): Any
}
