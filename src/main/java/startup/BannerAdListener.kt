/*
 * Supplies Room's open helper with CallDatabase's version-1 schema: it creates or drops
 * recent_table and reminder_table, and passes each open back to the database.
 */
package startup

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.demoapp.caller.database.CallDatabase

/** CallDatabase's open-helper delegate: its schema (recent_table, reminder_table). */
class BannerAdListener(val database: CallDatabase) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns mirror RecentCallEntity, and a row inserted with a null id gets the next
        // autoincremented one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_table` (`number` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_table` (`title` TEXT NOT NULL, `hours` INTEGER NOT NULL, `min` INTEGER NOT NULL, `color` INTEGER NOT NULL, `date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `recent_table`")
        db.execSQL("DROP TABLE IF EXISTS `reminder_table`")
    }

    /**
     * Nothing is needed after creation.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    /**
     * Accepts whatever tables exist as valid, without comparing their columns.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult = RoomOpenHelper.ValidationResult(true, null)
}
