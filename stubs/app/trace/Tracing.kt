// Stand-in for gRPC's PerfMark tracing, which records nothing unless a tracer is installed.
package app.trace

object Tracing {
    @JvmStatic
    fun startTask() {}

    @JvmStatic
    fun linkIn() {}

    @JvmStatic
    fun event() {}
}
