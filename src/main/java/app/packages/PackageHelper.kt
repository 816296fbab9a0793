package app.packages

import android.content.Context

/** The package whose settings page the screens open: this app's own. */
object PackageHelper {
    @JvmStatic
    fun getTarget(context: Context): String = context.packageName
}
