package app.sqlite

import android.database.sqlite.SQLiteDatabase

/** Keeps the database an open helper has opened, so that one wrapper serves each database. */
class DbHolder {
    var db: SQLiteDatabase? = null
}
