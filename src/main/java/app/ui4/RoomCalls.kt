package app.ui4

import androidx.room.RoomDatabase

/** RoomDatabase.assertNotSuspendingTransaction under the obfuscated name the background task calls. */
internal fun RoomDatabase.b() = assertNotSuspendingTransaction()
