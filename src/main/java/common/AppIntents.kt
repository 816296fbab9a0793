package common

import android.content.Context
import android.content.Intent

object AppIntents {
    /** The package's launcher intent, or null when it has none. */
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
}
