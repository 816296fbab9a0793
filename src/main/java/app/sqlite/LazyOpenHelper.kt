package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.ui.callbacks.SwitchLambda

/**
 * An open helper made on first use (SwitchLambda kind 19): a named database goes in the
 * no-backup directory when useNoBackupDirectory is set; a null name is an in-memory database.
 * Write-ahead logging set before the first use is applied then.
 */
class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: DatabaseOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
) {
    var writeAheadLoggingEnabled = false
        set(value) {
            field = value
            if (delegate.isInitialized()) helper.setWriteAheadLoggingEnabled(value)
        }

    private val delegate = lazy(SwitchLambda(this, 19) as () -> Any?)

    private val helper: SQLiteOpenHelper
        get() = delegate.value as SQLiteOpenHelper

    val writableDatabase: SQLiteDatabase
        get() = helper.writableDatabase

    fun close() {
        if (delegate.isInitialized()) helper.close()
    }
}
