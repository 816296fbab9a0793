package app.liveData

// Room's database under the name the widget code imports.
typealias LiveDataRow = androidx.room.RoomDatabase
