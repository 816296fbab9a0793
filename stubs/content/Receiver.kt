// Stand-in for AndroidX's font provider query wrapper (as the app names it): queries the provider
// with its client, and releases the client.
package content

import android.database.Cursor
import android.net.Uri

interface Receiver {
    fun query(query: Uri?, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    fun close()
}
