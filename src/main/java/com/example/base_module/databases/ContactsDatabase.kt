package com.example.base_module.databases

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** The local contacts database (contacts, groups); Room runs ContactsDatabase_Impl. */
abstract class ContactsDatabase : RoomDatabase() {

    /** Called by the open helper's delegate once the database is open. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            db.execSQL("DELETE FROM `contacts`")
            db.execSQL("DELETE FROM `groups`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
