package sqlite

// androidx.sqlite classes under the names the database code imports.
typealias SupportSQLiteOpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias OpenHelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
