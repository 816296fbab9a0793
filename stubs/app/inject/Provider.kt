// Stand-in for Dagger's Provider (javax.inject.Provider.get) under the name the UMP code uses.
package app.inject

interface Provider {
    fun createHandler(): Any
}
