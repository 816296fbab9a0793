/*
 * Runs one of three actions on an activity, chosen by taskId: 0 shows a preloaded banner, 1
 * recreates the activity, and any other value hides the keyboard. On API 28 and later, recreation
 * is a plain recreate(). Below that, it tries a relaunch through the ActivityRecreator fields and
 * methods, with RecreateLifecycleCallbacks registered around the call and work posted to the main
 * handler. It falls back to recreate() whenever that path leaves res false.
 */
package ads.module

import android.app.Activity
import android.os.Build
import com.google.android.gms.internal.ads.Jz
import com.selrabex.common.utilities.ads.AdModuleController
import compat.ActivityRecreator
import compat.RecreateLifecycleCallbacks
import utils.SettingsHelper

internal class ActivityTask(private val activity: Activity, private val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> AdModuleController.showPreLoadedBanner(activity)
            1 -> {
                // A finishing activity is left alone, so no recreation starts for an activity that
                // is already closing.
                if (!activity.isFinishing) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // Below API 28 the recreate goes through the reflected relaunch path, falling back to recreate()
                        val version = Build.VERSION.SDK_INT
                        // isTargetSdk is true only on API 26 and 27, where relaunchMethod must be
                        // present. For example, API 26 with add null gives !true || false = false,
                        // so the block is skipped and the fallback recreate() runs.
                        val isTargetSdk = (version == 26 || version == 27)
                        val add = ActivityRecreator.relaunchMethod
                        var res = false
                        if (!isTargetSdk || add != null) {
                            // At least one stop method must have been resolved, otherwise the
                            // relaunch path is skipped and res stays false.
                            if (ActivityRecreator.legacyStopMethod != null || ActivityRecreator.stopMethod != null) {
                                try {
                                    val currentActivityThread = ActivityRecreator.activityThreadField[activity]
                                    if (currentActivityThread != null) {
                                        val token = ActivityRecreator.tokenField[activity]
                                        if (token != null) {
                                            val app = activity.application
                                            val destroyCallbacks = RecreateLifecycleCallbacks(activity)
                                            // The callbacks are registered before the relaunch,
                                            // and the finally block queues the second post even if
                                            // the call throws.
                                            app.registerActivityLifecycleCallbacks(destroyCallbacks)
                                            val main = ActivityRecreator.mainHandler
                                            try {
                                                main.post(Jz(destroyCallbacks, 4, token))
                                                try {
                                                    when (version) {
                                                        // add!! cannot be null here, because on 26 and 27
                                                        // the guard above required add != null; other
                                                        // versions below 28, such as 25, take the else
                                                        // branch.
                                                        26, 27 -> add!!.invoke(currentActivityThread, token, null, null, 0,
                                                            false, null, null, false, false)
                                                        else -> activity.recreate()
                                                    }
                                                    // res becomes true only when the call returns
                                                    // normally; any Throwable is swallowed by the
                                                    // catches below and leaves res false.
                                                    res = true
                                                } finally {
                                                    main.post(Jz(app, 5, destroyCallbacks))
                                                }
                                            } catch (throwable: Throwable) {
                                                // Ignored
                                            }
                                        }
                                    }
                                } catch (throwable: Throwable) {
                                    // Ignored
                                }
                            }
                        }
                        if (!res) {
                            activity.recreate()
                        }
                    }
                }
            }
            else -> SettingsHelper.hideKeyboard(activity)
        }
    }
}
