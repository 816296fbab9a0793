package app.core

/**
 * The settings CallUtils reads the "systemFont" flag from.
 */
typealias AppSettings = android.content.SharedPreferences
