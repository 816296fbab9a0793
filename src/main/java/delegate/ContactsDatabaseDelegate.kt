/*
 * Gives Room's open helper the version 1 schema. It creates and drops the contacts and groups
 * tables and passes the open event on to the database object.
 */
package delegate

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.base_module.databases.ContactsDatabase

/** Schema of ContactsDatabase for Room's open helper. */
class ContactsDatabaseDelegate(private val database: ContactsDatabase) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves tables that already exist untouched, so a repeat call changes
        // nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `contacts`")
        db.execSQL("DROP TABLE IF EXISTS `groups`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    /**
     * This check always returns valid with no message, whatever tables the opened file holds.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
