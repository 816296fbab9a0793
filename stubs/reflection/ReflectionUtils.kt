// Stand-in for Gson's internal ReflectionHelper as the app names it: how a constructor is named in
// an error message, and the record helper (none before Java 16 records).
package reflection

import java.lang.reflect.Constructor

object ReflectionUtils {
    @JvmField
    val recordHelper: Any? = null

    /** For example "java.util.ArrayList(int)". */
    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
