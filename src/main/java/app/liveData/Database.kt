package app.liveData
// Room's database under the name the reminder code imports.
typealias Database = androidx.room.RoomDatabase

/** Throws when called on the main thread, as Room's DAO code does before each query. */
fun androidx.room.RoomDatabase.checkNotMainThread() = assertNotMainThread()

typealias RoomDatabase = androidx.room.RoomDatabase

typealias InvalidationObserver = androidx.room.InvalidationTracker.Observer

/** The executors Room runs queries and transactions on. */
val RoomDatabase.internalQueryExecutor: java.util.concurrent.Executor
    get() = queryExecutor

val RoomDatabase.internalTransactionExecutor: java.util.concurrent.Executor
    get() = transactionExecutor
