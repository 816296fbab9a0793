package persistence

// Room's database and insertion adapter under the names the DAO code imports.
typealias Database = androidx.room.RoomDatabase
typealias InsertionAdapter = androidx.room.EntityInsertionAdapter<Any>
