// Stand-in for Firebase components' optional provider: it holds a provider once one is given, and
// the handler waiting for it.
package app.components

import app.inject.ProvideResult

class ProvideSlot(@JvmField var handler: Handler?, @JvmField var provider: ProvideResult = emptyProvider) {
    fun interface Handler {
        fun onProvided(provider: ProvideResult)
    }

    companion object {
        @JvmField
        val emptyProvider = ProvideResult { null }
    }
}
