// Stand-in for Firebase Analytics' measurement client (measurement.h0_2) as the app names it: a is
// its log tag, e the registered (listener, wrapper) pairs, i the remote service (none by default), and
// f runs a task on its own thread. f0_2 wraps a listener for the service, i0_2 registers one.
package com.google.android.gms.internal.measurement

import android.os.Bundle
import events.MeasurementEventListener
import java.util.concurrent.Executors

class h0_2(@JvmField val i: Service? = null) {
    @JvmField val a: String = "FA"
    @JvmField val e: MutableList<Any> = ArrayList()
    private val executor = Executors.newSingleThreadExecutor()

    fun f(task: Runnable) {
        executor.execute(task)
    }

    interface Service {
        fun registerOnMeasurementEventListener(listener: f0_2)
    }
}

/** Hands the service's events to the app's listener. */
class f0_2(private val listener: MeasurementEventListener) {
    fun onEvent(origin: String, name: String, params: Bundle, time: Long) {
        listener.onEvent(origin, name, params, time)
    }
}

/** Registers the wrapper once the service is there (kind 2). */
class i0_2(private val client: h0_2, private val wrapper: f0_2, private val kind: Int) : Runnable {
    override fun run() {
        client.i?.registerOnMeasurementEventListener(wrapper)
    }
}
