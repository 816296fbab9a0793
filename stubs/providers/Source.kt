// Stand-in for Dagger's Provider (as the app names it): get gives the value.
package providers

interface Source {
    fun get(): Any?
}
