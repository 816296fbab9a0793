// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass: a proxy of the
// given interface whose calls go to the handler.
package app.boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryProxies {
    @JvmStatic
    fun cast(type: Class<*>, handler: InvocationHandler?): Any? =
        handler?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it) }
}
