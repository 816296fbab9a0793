// Stand-in for AndroidX core's font-provider query wrapper (as the app names it). Kept out of a top-level
// "fonts" package: Robolectric reads its native fonts from the class path's "fonts/" folder.
package app.fonts

import android.database.Cursor
import android.net.Uri

interface ProviderQuery {
    fun queryProvider(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
    fun close()
}
