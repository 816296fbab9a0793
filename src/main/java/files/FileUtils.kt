package files

import android.content.Context
import android.database.Cursor
import android.webkit.MimeTypeMap
import app.paths.basePath
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** File and query helpers the app's code reaches under one name. */
object FileUtils {
    /** Runs a DAO query on db (Room's DBUtil.query). */
    @JvmStatic
    fun query(db: RoomDatabase, sql: SupportSQLiteQuery): Cursor = androidx.room.util.query(db, sql, false, null)

    /** The mime type that the path's extension stands for, "" when unknown. */
    @JvmStatic
    fun mimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase()) ?: ""

    /** The storage root that holds path (internal storage, an SD card or an OTG device). */
    @JvmStatic
    fun basePath(context: Context, path: String): String = context.basePath(path)

    @JvmStatic
    fun parentPath(path: String): String = path.substringBeforeLast('/')

    @JvmStatic
    fun fileName(path: String): String = path.substringAfterLast('/')
}
