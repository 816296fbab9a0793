package testing

import androidx.room.Room
import com.ralrazo.event.planner.reminder.databases.EventsDatabase
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Gives each test a fresh in-memory events database as the app's instance, closed after it. */
class InMemoryEventsDatabase : ExternalResource() {
    lateinit var db: EventsDatabase

    override fun before() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventsDatabase::class.java)
            .allowMainThreadQueries().build()
        EventsDatabase.instance = db
    }

    override fun after() {
        db.close()
        EventsDatabase.instance = null
    }
}
