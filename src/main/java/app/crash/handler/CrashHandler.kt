/*
 * Handles uncaught exceptions by logging and submitting a crash report only when some frame in the
 * throwable or its cause chain passes StackTraceFilter. Whether or not it reports, it then hands
 * the same thread and throwable to the wrapped default handler, if there is one.
 */
package app.crash.handler

import collection.BoundedList
import logging.CrashLogger
import network.NetworkUtils
import reporting.ReportType
import stacktrace.StackTraceFilter

class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    companion object {
        var instance: CrashHandler? = null
        val recentCrashes = BoundedList(20)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var th: Throwable? = throwable
        var cause: Throwable? = null
        // Report once if any frame in the cause chain matches
        search@ while (th != null && th !== cause) {
            for (stackTrace in th.stackTrace) {
                if (StackTraceFilter.matches(stackTrace)) {
                    CrashLogger.log(throwable)
                    NetworkUtils.report(throwable, ReportType.CrashReport).submit()
                    break@search
                }
            }
            // Remembering the previous throwable lets the loop condition stop when a throwable
            // names itself as its cause, which would otherwise repeat forever.
            cause = th
            th = th.cause
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
