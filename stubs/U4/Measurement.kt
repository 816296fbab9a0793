// Stand-in for Firebase Analytics' on-device measurement internals as the obfuscated code names
// them (nothing is sent or stored outside memory): the log and its levels, flags, the components
// the upload service starts (each t() marks it initialized), the lifecycle tracker and the
// registrar's relay.
package U4

import android.database.sqlite.SQLiteDatabase
import android.util.Log

/** One level of the measurement log: messages go to Logcat. */
class LogLevel(private val priority: Int) {
    fun a(value: Any?, message: String) {
        Log.println(priority, "FA", "$message: $value")
    }

    fun b(first: Any?, message: String, second: Any?) {
        Log.println(priority, "FA", "$message: $first, $second")
    }

    fun c(first: Any?, message: String, second: Any?, third: Any?) {
        Log.println(priority, "FA", "$message: $first, $second, $third")
    }

    fun d(message: String) {
        Log.println(priority, "FA", message)
    }
}

/** The measurement log: i, j, k errors, l, m, n warnings, o info, p debug, q verbose. */
class MeasurementLog {
    @JvmField val i = LogLevel(Log.ERROR)
    @JvmField val j = LogLevel(Log.ERROR)
    @JvmField val k = LogLevel(Log.ERROR)
    @JvmField val l = LogLevel(Log.WARN)
    @JvmField val m = LogLevel(Log.WARN)
    @JvmField val n = LogLevel(Log.WARN)
    @JvmField val o = LogLevel(Log.INFO)
    @JvmField val p = LogLevel(Log.DEBUG)
    @JvmField val q = LogLevel(Log.VERBOSE)
}

/** A measurement flag with its default value; a(null) reads it. */
class Flag(private val defaultValue: Any?) {
    fun a(override: Any?): Any? = override ?: defaultValue
}

/** The measurement flags the code reads. */
object v_2 {
    /** How long trigger URIs are kept, in ms. */
    @JvmField val g0 = Flag(0L)
    /** Whether the background event is logged before the session ends. */
    @JvmField val H0 = Flag(false)
}

/** A stored long. */
class LongPref {
    private var value = 0L
    fun a(): Long = value
    fun b(newValue: Long) {
        value = newValue
    }
}

/** A stored boolean. */
class BooleanPref {
    var value = false
    fun a(newValue: Boolean) {
        value = newValue
    }
}

/** A component of the measurement service: t() marks it initialized, k() checks it runs on its thread. */
open class Component(@JvmField val service: Any?) {
    @JvmField var initialized = false
    private val log = MeasurementLog()

    fun t() {
        initialized = true
    }

    fun k() {}

    fun zzj(): MeasurementLog = log
}

/** The measurement worker thread: its checks (k) and its tasks (x, run in turn off the caller). */
class Worker {
    private val executor = java.util.concurrent.Executors.newSingleThreadExecutor()

    fun k() {}

    fun x(task: Runnable) {
        executor.execute(task)
    }
}

/** The measurement's settings: C() whether the service is disabled, z(app, flag) a flag's value. */
class Settings {
    fun C(): Boolean = false
    fun z(appId: Any?, flag: Flag): Boolean = flag.a(null) as Boolean
}

/** The upload service's local database of queued events and trigger URIs (in memory). */
class i_2(service: Any?) : Component(service) {
    private var database: SQLiteDatabase? = null

    /** Starts a new upload batch. */
    fun r0() {}

    fun s() {}

    /** Whether the database can be used. */
    fun W(): Boolean = true

    fun v(): SQLiteDatabase = database ?: SQLiteDatabase.create(null).also {
        it.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (timestamp_millis INTEGER, uri TEXT)")
        database = it
    }
}

class Y_2(service: Any?) : Component(service)

class D1_2(service: Any?) : Component(service)

class O_2(service: Any?, val kind: Int) : Component(service)

class q1_2(service: Any?) : Component(service)

/** The registry session: j the time of the first upload. */
class f1_2(service: Any?) : Component(service) {
    @JvmField val j = LongPref()
}

/** The consent holder the service's state follows. */
class AfterConsent {
    @JvmField var g: Any? = null
}

/** The session state of the app-measurement instance: w whether the app is backgrounded. */
class SessionPrefs {
    @JvmField val w = BooleanPref()
}

/** Ends the current session. */
class m1_2 {
    fun a() {}
}

/** Logs the engagement time of a session (a) and ends it through d. */
class SessionLogger {
    @JvmField val d: Any? = m1_2()
    fun a(timestamp: Long, force: Boolean, sync: Boolean) {}
}

/** The app-measurement instance: lifecycle state (g: in background) and its session logger i. */
class h1_2(@JvmField val c: Any?) {
    @JvmField var g = false
    @JvmField val i = SessionLogger()
    private val prefs = SessionPrefs()
    private val log = MeasurementLog()

    fun k() {}
    fun zzj(): MeasurementLog = log
    fun i(): SessionPrefs = prefs
}

/** The SDK's holder of the app-measurement instance (d). */
class MeasurementSdk(@JvmField val d: Any?)

/** A backgrounding of the app at time c (ms) recorded at b (elapsed). */
class k1_2(@JvmField val d: MeasurementSdk, @JvmField val c: Long, @JvmField val b: Long)

/** The registrar's relay thread body: runs the relay handler c. */
class j0_2(val kind: Int) : Runnable {
    @JvmField var c: Any? = null

    override fun run() {
        (c as? Runnable)?.run()
    }
}

/** The trigger registrar: w0() whether the app is eligible (1). */
class Registrar : Component(null) {
    fun w0(): Long = 0L
}
