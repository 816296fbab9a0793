/*
 * Runs one job chosen by kind on a target object and returns its result, so the code can be handed
 * to executors as a Callable. The jobs invoke a lambda, read a value, complete a
 * TaskCompletionSource with null, parse a JSON settings file, flush a pending value, or allocate
 * the next alarm id in a WorkDatabase. The target is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui4

import androidx.work.impl.model.Preference
import E8.l
import W6.o_2
import androidx.work.impl.WorkDatabase
import com.google.android.gms.tasks.TaskCompletionSource
import h2.A_2
import org.json.JSONException
import org.json.JSONObject
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import r.l1_2

class CallableTask(private val target: Any?,
                   private val kind: Int
) : Callable<Any?> {

    /**
     * The AtomicReference is cleared first. Then, under the lock, a marked value is taken and its
     * mark reset, so each pending value is consumed once, and the send happens outside the lock.
     */
    private fun flushPending() {
        val realtime = target as l

        (realtime.f as AtomicReference<Any?>).set(null)

        val targetHeartbeat = synchronized(realtime) {
            val reference = realtime.d as AtomicMarkableReference<h6.d_2>
            if (reference.isMarked) {
                val pending = reference.reference.a()
                reference.set(reference.reference, false)
                pending
            }
            else null
        }
        if (targetHeartbeat != null) {
            val backendOrPersistence = realtime.g as l1_2
            (backendOrPersistence.d as h6.g_2).g(backendOrPersistence.c as String, targetHeartbeat, realtime.c)
        }
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            1 -> {
                (target as I6.f_2).d
            }
            2 -> {
                (target as TaskCompletionSource<Any?>).setResult(null)
                null
            }
            3 -> {
                (target as V6.h_2).a()
            }
            4 -> {
                val settingsFile = target as o_2
                // Locking on the target keeps concurrent reads of the same file apart. The whole
                // file is read in one call sized by available(). A missing file or invalid JSON
                // returns null, while other IOExceptions propagate as declared.
                synchronized(settingsFile) {
                    var stream: FileInputStream? = null
                    try {
                        stream = settingsFile.a.openFileInput(settingsFile.b)
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        W6.f_2.a(JSONObject(String(bytes, charset("UTF-8"))))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        stream?.close()
                    }
                }
            }
            5 -> {
                flushPending()
                null
            }
            else -> {
                // Returns the stored id and saves the next one, wrapping to 0 after Int.MAX_VALUE.
                // For example, a stored 41 returns 41 and saves 42, and no stored value returns 0
                // and saves 1.
                val database = (target as A_2).b as WorkDatabase
                val storedId = database.preferenceDao().getLongValue("next_alarm_manager_id")
                val currentId = storedId?.toInt() ?: 0
                val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0
                database.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
                currentId
            }
        }
    }
}
