package app.ui.callbacks2

/** The outcome of an .ics export, by ordinal: done, partly done, failed. */
enum class BackupResult { EXPORT_OK, EXPORT_PARTIAL, EXPORT_FAIL }
