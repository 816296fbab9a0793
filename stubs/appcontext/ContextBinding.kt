// Stand-in for a Dagger-bound application context (as the app names it).
package appcontext

import android.content.Context

class ContextBinding(val context: Context)
