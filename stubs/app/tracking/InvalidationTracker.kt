// Stand-in for Room's InvalidationLiveDataContainer: holds the query live data while they are
// active, so that their table observers (weakly held by Room) stay alive.
package app.tracking

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.liveData.QueryLiveData
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Callable

class InvalidationTracker(val database: RoomDatabase) {
    val liveDataSet: MutableSet<LiveData<*>> = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap()))

    /** A live data that runs callable again each time one of tables changes. */
    fun create(tables: Array<String>, callable: Callable<*>): QueryLiveData = QueryLiveData(database, this, callable, tables)
}
