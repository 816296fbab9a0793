package app.concurrent

// A worker's result: true when it asks to be rescheduled (WorkManager's future of the run).
typealias ResultFuture = java.util.concurrent.Future<Boolean>
