package reporting

/** Stand-in for the Facebook SDK's instrument report types. */
enum class ReportType {
    CrashReport,
    CrashShield,
    ThreadCheck,
    Analysis,
    AnrReport,
}

/**
 * Stand-in for the Facebook SDK's instrument data: [submit] keeps the report in memory
 * ([submitted]); nothing is sent.
 */
class InstrumentReport(val throwable: Throwable, val type: ReportType) {
    val timestamp = System.currentTimeMillis()

    fun submit() {
        synchronized(submitted) { submitted.add(this) }
    }

    companion object {
        val submitted = ArrayList<InstrumentReport>()
    }
}
