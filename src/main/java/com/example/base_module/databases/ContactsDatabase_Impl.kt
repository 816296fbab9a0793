/*
 * Sets up the Room database over the contacts and groups tables. It builds an invalidation tracker
 * for those two tables and an open helper whose callback pairs a ContactsDatabaseDelegate with two
 * schema identity strings. No auto-migrations are declared, and both DAO classes are registered as
 * needing no type converters.
 */
package com.example.base_module.databases

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.InvalidationTracker
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import dao.ContactsDao
import dao.GroupDao
import delegate.ContactsDatabaseDelegate

class ContactsDatabase_Impl : ContactsDatabase() {

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Since no shadow or view tables are mapped, observers are notified only for changes to
        // these two named tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "contacts", "groups")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, ContactsDatabaseDelegate(this), "a37ad6b27306d974626c808d21c72186", "23cf23e4c1764e7c663df2b9a36fc2e6")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The factory comes from the configuration, so the caller's chosen SQLite implementation
        // builds the helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>): List<androidx.room.migration.Migration> {
        // Empty: no automatic migrations are provided.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // An empty list means this DAO needs no type converter instances.
        _typeConvertersMap.put(GroupDao::class.java, emptyList())
        _typeConvertersMap.put(ContactsDao::class.java, emptyList())
        return _typeConvertersMap
    }
}
