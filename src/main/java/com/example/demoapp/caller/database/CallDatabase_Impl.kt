/*
 * Supplies the Room setup for CallDatabase: an open helper built through the configured factory,
 * an invalidation tracker for recent_table and reminder_table, empty auto-migration data, and a
 * lazily built DAO. Room calls createOpenHelper and createInvalidationTracker while it sets up the
 * database. getCallDao can be called from any thread and returns one shared StorageActionHandler
 * whose adapters all refer back to this database.
 */
package com.example.demoapp.caller.database

import androidx.room.InvalidationTracker
import androidx.room.DatabaseConfiguration
import adapters.InsertAdapter
import adapters.QueryStatement
import adapters.StatementAdapter
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import recents.RecentCallEntity
import startup.BannerAdListener
import app.reminder.StorageActionHandler

class CallDatabase_Impl : CallDatabase() {

    /**
     * Volatile, so the unlocked read in getCallDao sees a DAO that another thread stored inside
     * the synchronized block.
     */
    @Volatile
    private var _callDao: StorageActionHandler? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The callback gets config, a BannerAdListener built on this database and two fixed
        // strings, and is what the helper calls when the database is opened.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, BannerAdListener(this), "e321ec6f5c7e529f748ab1d2eb508a61", "de6304f7c0a85df6e1997e714b7e40e9")
        // The two false arguments are useNoBackupDirectory and allowDataLossOnRecovery.
        val _helperConfiguration: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfiguration)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        // Both maps stay empty because there are no shadow tables or views, so only the two named
        // tables are watched.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_table", "reminder_table")
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // A new empty list each call, so no auto-migration is applied.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        // Each entry maps a type to the converters it needs, and both lists are empty.
        _typeConvertersMap.put(RecentCallEntity::class.java, emptyList())
        _typeConvertersMap.put(StorageActionHandler::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getCallDao(): StorageActionHandler {
        // Fast path that takes no lock once the DAO exists.
        if (_callDao != null) {
            return _callDao!!
        }
        // The null check is repeated under the lock, so a caller that waited while another thread
        // built the DAO returns that instance and only one is ever created.
        return synchronized(this) {
            if (_callDao == null) {
                val dao = StorageActionHandler()
                dao.holder = this
                dao.helper = InsertAdapter(this, 3)
                dao.state = StatementAdapter(this, 1)
                // created but not kept
                StatementAdapter(this, 2)
                QueryStatement(this, 9)
                // Assigned last, so a thread on the unlocked fast path only sees the DAO after
                // holder, helper and state are set.
                _callDao = dao
            }
            _callDao!!
        }
    }

}
