package R0

// Room's RoomDatabase under its obfuscated name (R0.p).
typealias p_2 = androidx.room.RoomDatabase
