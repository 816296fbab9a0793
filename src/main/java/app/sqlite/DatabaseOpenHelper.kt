package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The framework open helper under the app's name: creates, upgrades and opens the database
 * through callback, keeping the open database in dbRef. With allowDataLossOnRecovery, a database
 * that cannot be opened is deleted and made anew.
 */
class DatabaseOpenHelper(
    val context: Context,
    name: String?,
    val dbRef: DbHolder,
    val callback: Callback,
    val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {

    override fun onCreate(db: SQLiteDatabase) {
        dbRef.db = db
        callback.onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dbRef.db = db
        callback.onUpgrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        dbRef.db = db
        callback.onOpen(db)
    }

    override fun getWritableDatabase(): SQLiteDatabase = try {
        super.getWritableDatabase()
    } catch (e: Exception) {
        val name = databaseName
        if (!allowDataLossOnRecovery || name == null) throw e
        context.deleteDatabase(name)
        super.getWritableDatabase()
    }

    /** What the database's owner does at each step; version is the schema version. */
    abstract class Callback(val version: Int) {
        abstract fun onCreate(db: SQLiteDatabase)

        abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)

        open fun onOpen(db: SQLiteDatabase) {
        }
    }
}
