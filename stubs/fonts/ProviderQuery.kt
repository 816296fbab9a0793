// Stand-in for AndroidX core's font-provider query wrapper (as the app names it).
package fonts

import android.database.Cursor
import android.net.Uri

interface ProviderQuery {
    fun queryProvider(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
    fun close()
}
