// Stand-in for a Dagger module that holds the application context (as the app names it); source
// is where the context comes from.
package appcontext

import android.content.Context

class AppModule(@JvmField val source: Source) {
    class Source(@JvmField val context: Context?)
}
