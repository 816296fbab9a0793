package scheduling

/** The executor dispatcher under the name the executor factories import. */
typealias ExecutorScheduler = app.scheduling.ExecutorScheduler
