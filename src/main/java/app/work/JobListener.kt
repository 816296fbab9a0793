package app.work

// Told when a work has executed (WorkManager's ExecutionListener).
typealias JobListener = androidx.work.impl.ExecutionListener
