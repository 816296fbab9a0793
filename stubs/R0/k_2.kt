// Stand-in for Room's InvalidationTracker as the obfuscated code names it, over a real Room
// database: a the database (i its close lock, h().x() its writable database with z() in
// transaction, b() begin, Q() success, d() end; m(query, signal) runs a query), b() whether the
// tracking tables are set up, f the pending-refresh flag, k the observers (R0.i_2) by key, h the
// multi-instance notifier.
package R0

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

class WritableDatabase(private val db: SupportSQLiteDatabase) {
    fun z(): Boolean = db.inTransaction()
    fun b() = db.beginTransactionNonExclusive()
    fun Q() = db.setTransactionSuccessful()
    fun d() = db.endTransaction()
}

class OpenHelper(private val room: RoomDatabase) {
    fun x(): WritableDatabase = WritableDatabase(room.openHelper.writableDatabase)
}

class TrackedDatabase(private val room: RoomDatabase) {
    @JvmField val i = ReentrantReadWriteLock()

    fun h(): OpenHelper = OpenHelper(room)

    fun m(query: Any?, signal: CancellationSignal?): Any? = room.query(query as SupportSQLiteQuery, signal)
}

/** Tells the other instances of the database that tables changed. */
class MultiInstanceNotifier {
    fun b() {}
}

/** An observer of table changes: a(ids) gets the ids of the changed tables. */
fun interface i_2 {
    fun a(tableIds: Set<*>)
}

class k_2(@JvmField val a: TrackedDatabase) {
    @JvmField val f = AtomicBoolean(false)
    @JvmField val k = LinkedHashMap<Any, i_2>()
    @JvmField var h: MultiInstanceNotifier? = null
    @JvmField var initialized = false

    fun b(): Boolean = initialized
}
