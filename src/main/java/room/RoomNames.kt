package room

// Room's own classes under the names the generated database code imports.
typealias DatabaseConfiguration = androidx.room.DatabaseConfiguration
typealias InvalidationTracker = androidx.room.InvalidationTracker
