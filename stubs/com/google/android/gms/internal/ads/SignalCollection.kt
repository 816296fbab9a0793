// Stand-in for Google Mobile Ads' signal-collection internals under the obfuscated names that
// app.calendar.prompt.SignalCollector uses: signal sources (lt), the combining future (Cz, Bz,
// Qi, jy), executors (Ne, Oe), the trace (D_2, F_2, sv, rv) and the SCAR holder (Gn). No ad SDK
// runs here: sources are whatever the caller hands in, and the combined future completes with
// their values.
package com.google.android.gms.internal.ads

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** A signal source: its id and the future of its value. */
interface lt {
    fun zza(): Int
    fun zzb(): ListenableFuture<*>
}

/** The background executor the collector is given. */
open class Ne(private val executor: Executor) : Executor {
    override fun execute(command: Runnable) = executor.execute(command)
}

/** Executors: f runs the task on the calling thread. */
object Oe {
    @JvmField
    val f: Executor = Executor { it.run() }
}

/** The SCAR (signal collection) holder handed to the first constructor. */
class Gn

/** The latency sink. */
class rv {
    val latencies = LinkedHashMap<String, Long>()
}

/** A timed trace of one collection. */
class D_2(val context: Context, val kind: Int) {
    var startMillis = 0L
    fun zzi() {
        startMillis = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmStatic
        fun j(context: Context, kind: Int) = D_2(context, kind)
    }
}

/** Whether collection traces are reported. */
object sv {
    @JvmStatic
    fun a() = false
}

/** Reports a trace once its future completes. */
object F_2 {
    @JvmStatic
    fun Z(future: Cz, sink: rv, trace: D_2, success: Boolean) {
        future.addListener({ sink.latencies["trace${trace.kind}"] = SystemClock.elapsedRealtime() - trace.startMillis }, Oe.f)
    }
}

/** Records a source's latency into the shared bundle when its future completes. */
class Hf(val collector: Any, val startMillis: Long, val source: lt, val bundle: Bundle) : Runnable {
    override fun run() {
        bundle.putLong("sig" + source.zza(), SystemClock.elapsedRealtime() - startMillis)
    }
}

/** Immutable list copies. */
object jy {
    @JvmStatic
    fun s(items: List<Any>): List<Any> = java.util.Collections.unmodifiableList(ArrayList(items))
}

/** Gathers the sources' values (kind 2: the values in order, then the bundles). */
class Qi(
    val futures: List<Any>,
    val scar: Any?,
    val bundle: Bundle?,
    val latencies: Bundle,
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        val values = futures.map { (it as ListenableFuture<*>).get() }
        return listOf(values, bundle, latencies)
    }
}

/** The combiner: runs callable on executor and completes future with its result. */
class Bz(val future: Cz, val callable: Callable<Any?>, val executor: Executor) : Runnable {
    override fun run() {
        executor.execute {
            try {
                future.result.set(callable.call())
            } catch (e: Throwable) {
                future.result.setException(e)
            }
        }
    }
}

/** A future over several inputs: once v() is called, r runs when every input is done. */
class Cz(val inputs: List<Any>, val allMustSucceed: Boolean, val collectsValues: Boolean) :
    ListenableFuture<Any?> {
    val result: ResolvableFuture<Any?> = ResolvableFuture.create()
    var r: Runnable? = null

    fun v() {
        if (inputs.isEmpty()) {
            r?.run()
            return
        }
        var pending = inputs.size
        for (input in inputs) {
            (input as ListenableFuture<*>).addListener({
                val last = synchronized(this) { --pending == 0 }
                if (last) r?.run()
            }, Oe.f)
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) = result.addListener(listener, executor)
    override fun cancel(mayInterruptIfRunning: Boolean) = result.cancel(mayInterruptIfRunning)
    override fun isCancelled() = result.isCancelled
    override fun isDone() = result.isDone
    override fun get(): Any? = result.get()
    override fun get(timeout: Long, unit: java.util.concurrent.TimeUnit): Any? = result.get(timeout, unit)
}

/** The flags the collector reads. */
class r7_2<T>(val defaultValue: T) {
    companion object {
        /** Comma-separated ids of signals to skip. */
        @JvmField
        val Qa = r7_2("")

        /** Whether the start time is written into the request bundle. */
        @JvmField
        val S1 = r7_2(false)

        /** Whether signal 44 is skipped. */
        @JvmField
        val o5 = r7_2(false)
    }
}
