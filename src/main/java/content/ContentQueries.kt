/*
 * Runs a resolver query with only a projection: no selection, arguments or sort order, and the
 * cursor may be null.
 */
package content

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/** Content-resolver queries the document browser makes. */
object ContentQueries {
    @JvmStatic
    fun query(resolver: ContentResolver, uri: Uri, projection: Array<String>): Cursor? =
        resolver.query(uri, projection, null, null, null)
}
