package openhelper

// Room's open helper callback under the name the generated database code imports.
typealias RoomOpenHelper = androidx.room.RoomOpenHelper
