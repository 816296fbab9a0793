package compat

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * AndroidX core's ActivityRecreator (package-private there) under the name ActivityTask reads: the
 * framework's ActivityThread members it reaches by reflection to relaunch an activity below API 28.
 * A member that the platform does not have is null, or throws when read.
 */
object ActivityRecreator {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? =
        try { Class.forName("android.app.ActivityThread") } catch (t: Throwable) { null }

    val activityThreadField: Field by lazy {
        Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    }

    val tokenField: Field by lazy {
        Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    }

    @JvmField
    val stopMethod: Method? = method(
        "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    @JvmField
    val legacyStopMethod: Method? = method(
        "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!
    )

    @JvmField
    val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
        method(
            "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Configuration::class.java,
            Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
        )
    } else null

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }
}
