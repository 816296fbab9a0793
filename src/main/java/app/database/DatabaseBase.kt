package app.database

// The app's Room database base.
typealias DatabaseBase = androidx.room.RoomDatabase
