package app.events

// Room's shared statement under the name the widget code imports.
typealias UpdateStatement = androidx.room.SharedSQLiteStatement
