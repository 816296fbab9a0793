// Joins the obfuscated name to WorkManager's own Logger.
package app.logging

typealias WorkLogger = androidx.work.Logger
