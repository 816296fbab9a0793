// Stand-in for an AndroidX DataStore internal: runs a suspending block and hands out its data.
package app.datastore

import app.flow.DataHolder

interface CoroutineHost {
    suspend fun create(block: suspend (Any?) -> Any?): Any?

    fun getData(): DataHolder
}
