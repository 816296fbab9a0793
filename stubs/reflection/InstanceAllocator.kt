// Gson's UnsafeAllocator (an instance made without a constructor) under the name the app uses;
// hands on to the served Gson.
package reflection

import com.google.gson.internal.UnsafeAllocator

class InstanceAllocator private constructor() {
    fun allocate(clazz: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(clazz)

    companion object {
        @JvmField
        val DEFAULT = InstanceAllocator()
    }
}
