// Stand-in for AppCompat's per-app locales storage (served package: androidx.appcompat): the
// locale tags the app last asked for, kept for the framework sync.
package storage

import android.content.Context

object PermissionChecker {
    private const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    @JvmStatic
    fun readLocales(context: Context): String =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("application_locales", "")!!

    @JvmStatic
    fun persistLocales(context: Context, locales: String) =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("application_locales", locales).apply()
}
