// Stand-in for Firebase's version extractor: reads a library version from the app's context.
package providers

import android.content.Context

fun interface ValueProvider {
    fun extract(context: Context): String
}
