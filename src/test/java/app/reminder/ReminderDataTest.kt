/*
 * Runs the reminder view model against an in-memory Room database. Before each test the database
 * is installed as the shared CallDatabase instance, and after it that instance is closed and
 * cleared. The test observes the model's list with an empty observer, then saves and deletes a
 * reminder, polling the list after each step until it matches.
 */
package app.reminder

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.example.demoapp.caller.database.CallDatabase
import com.example.demoapp.caller.database.CallDatabase_Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderDataTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: CallDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, CallDatabase::class.java).build()
        CallDatabase.instance = db
    }

    @After
    fun tearDown() {
        db.close()
        // Clearing the shared instance keeps a closed database from reaching later tests.
        CallDatabase.instance = null
    }

    /** Runs the main looper until the observed list matches, or fails after five seconds. */
    private fun awaitList(model: ReminderViewModel, expected: (List<Reminder>) -> Boolean): List<Reminder> {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // The observed list changes through work posted to the main looper. The loop therefore
            // idles the looper, rereads the value and sleeps briefly until the predicate holds.
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            val value = model.dao.value as List<Reminder>?
            if (value != null && expected(value)) return value
            Thread.sleep(20)
        }
        throw AssertionError("reminder list not updated: ${model.dao.value}")
    }

    @Test
    fun savedReminderShowsInTheObservedListAndDeleteRemovesIt() {
        assertTrue(db is CallDatabase_Impl)
        val model = ReminderViewModel(app)
        // LiveData only refreshes while it has an active observer, so this empty one keeps the
        // query running.
        model.dao.observeForever {}
        awaitList(model) { it.isEmpty() }

        model.saveReminder(Reminder("Call Ann", 9, 30, 0xFF00FF00.toInt(), "2026-12-16"))
        val saved = awaitList(model) { it.size == 1 }.single()
        // The saved row must equal the input apart from the id the database assigned.
        assertEquals(Reminder("Call Ann", 9, 30, 0xFF00FF00.toInt(), "2026-12-16", saved.id), saved)

        model.deleteReminder(saved)
        awaitList(model) { it.isEmpty() }
    }
}
