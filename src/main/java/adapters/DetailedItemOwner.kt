package adapters

import android.content.Context
import app.data.AppDataStore
import app.ui.callbacks.MultiActionListener

/**
 * The events of a time window as list rows: month headers, day sections and event rows
 * (MultiActionListener kind 7 sorts and builds them into items).
 */
class DetailedItemOwner(val context: Context) {
    var items: ArrayList<Any> = ArrayList()

    /** Loads the events from fromTS to toTS (seconds); items is replaced once they are built. */
    fun load(fromTS: Long, toTS: Long, onLoaded: () -> Unit) {
        AppDataStore.getEventQuery(context).getEvents(fromTS, toTS) {
            MultiActionListener(this, 7).invoke(it)
            onLoaded()
        }
    }
}
