// Stand-in for Firebase's library-version component factory: builds the LoggerComponent for a
// library whose version the provider reads from the app's context.
package listeners

import android.content.Context
import logging.LoggerComponent
import providers.ValueProvider

class AdPaidEventListener(private val libraryName: String, private val kind: Int, private val provider: ValueProvider) {
    fun create(context: Context): LoggerComponent = LoggerComponent(libraryName, provider.extract(context))
}
