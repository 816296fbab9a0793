package app.common

// A worker's pending result (Guava's ListenableFuture of ListenableWorker.Result, as WorkManager hands it).
typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
