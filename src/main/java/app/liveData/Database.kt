package app.liveData

import androidx.room.RoomDatabase

/** Throws when called on the main thread, as Room's DAO code does before each query. */
fun RoomDatabase.checkNotMainThread() = assertNotMainThread()

/** The executors Room runs queries and transactions on. */
val RoomDatabase.internalQueryExecutor: java.util.concurrent.Executor
    get() = queryExecutor

val RoomDatabase.internalTransactionExecutor: java.util.concurrent.Executor
    get() = transactionExecutor
