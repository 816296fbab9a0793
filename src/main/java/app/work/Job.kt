package app.work

// One running work (WorkManager's WorkerWrapper).
typealias Job = androidx.work.impl.WorkerWrapper
