package app.work

// WorkManager's retry result (ListenableWorker.Result.retry()) under the name the app's code builds it by.
typealias RetryResult = androidx.work.ListenableWorker.Result.Retry
