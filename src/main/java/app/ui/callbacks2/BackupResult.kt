package app.ui.callbacks2

/** The outcome of an .ics export, by ordinal as its callers read it: failed, done, partly done. */
enum class BackupResult { EXPORT_FAIL, EXPORT_OK, EXPORT_PARTIAL }
