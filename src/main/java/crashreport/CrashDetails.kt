package crashreport

// The crash screen's details, written once in crash.CrashUtils.
typealias CrashDetails = crash.CrashUtils
