/*
 * Tracks the current activity and drives app-open ads from the process lifecycle. Activity
 * callbacks point currentActivityRef at the latest resumed or started activity. The process-level
 * onPause loads an ad and onResume shows one, each through a LoadOrShowAdAction that reads
 * currentActivityRef, appOpenAdManager and finishListener from this object. Both handlers take
 * their flags from AdConfig and AdSessionState, swallow exceptions and log them only in debug
 * builds; initFacebookSdk is a separate helper that this class never calls itself.
 */
package ads.module

import ads.config.AdConfig
import ads.openad.AdSessionState
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.E_2
import com.facebook.appevents.i_2
import com.facebook.internal.f_2
import com.facebook.n_2
import com.facebook.y_2
import com.selrabex.common.utilities.ads.all_ads.app_open.AppOpenAdManager
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import events.AppEventsActivator
import safety.CrashShield
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * onCreate registers this object both as activity lifecycle callbacks and as a process lifecycle
 * observer, so a subclass that overrides onCreate must call super for either to work.
 */
abstract class AdApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    val logPrefix: String = "AdModuleApplication : "

    /**
     * Held weakly so the application never keeps a destroyed activity alive, and every reader must
     * handle get() returning null.
     */
    var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Null when onCreate skipped creation or construction failed; onPause creates it lazily if it
     * is still null.
     */
    var appOpenAdManager: AppOpenAdManager? = null
    /**
     * Used for shows when non-null; otherwise LoadOrShowAdAction creates a new
     * DefaultAdFinishListener for each show.
     */
    var finishListener: AdFinishListener? = null
    val resumed: AtomicBoolean = AtomicBoolean(false)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * The reference moves on start only while no app-open ad is showing, so the ad's own activity
     * does not replace the app's. While appOpenAdManager is null, only onActivityResumed updates
     * it.
     */
    override fun onActivityStarted(activity: Activity) {
        val manager = appOpenAdManager
        if (manager != null && !manager.isShowingAd) {
            currentActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(this)
        // The process observer receives onPause and onResume when the app as a whole goes to the
        // background or foreground, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // All three AppLovin privacy flags are set to true on every start, before any ad manager
        // is created.
        AppLovinPrivacySettings.setHasUserConsent(true, applicationContext)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, applicationContext)
        AppLovinPrivacySettings.setDoNotSell(true, applicationContext)

        // Construction errors, including OutOfMemoryError, are swallowed and leave
        // appOpenAdManager null.
        if (!AdConfig.isAdFree && AdSessionState.openAdEnableInOnResume) {
            try {
                appOpenAdManager = AppOpenAdManager()
            } catch (error: OutOfMemoryError) {
            } catch (e: Exception) {
            }
        }
    }

    public override fun onCreate(owner: LifecycleOwner) {}

    public override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        try {
            if (AdSessionState.debugLogEnabled) {
                i_2.m("ads_appopen onResume: start-------------------")
                i_2.E("ads_appopen onResume: isAdFree -> ${!AdConfig.isAdFree}")
                i_2.E("ads_appopen onResume: OpenAdUtils.getOpenAdEnableInOnResume -> ${AdSessionState.openAdEnableInOnResume}")
                i_2.E("ads_appopen onResume: OpenAdUtils.getShowOpenAdAnyTime -> ${AdSessionState.showOpenAdAnyTime}")
                i_2.E("ads_appopen onResume: OpenAdUtils.getOpenAdPreventedActivity -> ${AdSessionState.preventedActivities}")
                i_2.E("ads_appopen onResume: OpenAdUtils.getCanShowOpenAd -> ${AdSessionState.canShowOpenAd}")
                i_2.E("ads_appopen onResume: OpenAdUtils.getPreventOpenAdForSystemDialogAndShare -> ${AdSessionState.preventOpenAdForSystemDialogAndShare}")
                val runningActivity: Class<out Activity>? = currentActivityRef?.get()?.javaClass
                i_2.E("ads_appopen onResume: currentActivity -> $runningActivity")
                i_2.m("ads_appopen onResume: end-------------------")
            }

            // These guards run after the debug logging, so the log is written even when no ad will
            // be shown.
            if (owner != ProcessLifecycleOwner.get()) return
            if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
            if (AdConfig.isAdFree) return
            if (!AdSessionState.openAdEnableInOnResume) return

            // Action id 1 selects the show path in LoadOrShowAdAction.
            val showOnResumeOpenAd = LoadOrShowAdAction(this, 1)
            currentActivityRef?.get()?.let { activity ->
                if (activity::class.java !in (AdSessionState.preventedActivities) && AdSessionState.canShowOpenAd) {
                    when {
                        AdSessionState.showOpenAdAnyTime -> showOnResumeOpenAd()
                        // Without showOpenAdAnyTime, a set share flag uses up one resume: it is
                        // cleared and no ad is shown. For example, the flag is true on the first
                        // resume, which gives no ad, and the second resume shows one.
                        AdSessionState.preventOpenAdForSystemDialogAndShare -> AdSessionState.preventOpenAdForSystemDialogAndShare = false
                        else -> showOnResumeOpenAd()
                    }
                }
            }
        } catch (e: Exception) {
            val errorMsg = "ads_appopen onResume: ${e.message}"
            if (AdConfig.isDebug) {
                Log.e("AdLibrary_error", errorMsg)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        try {
            if (AdSessionState.debugLogEnabled) {
                i_2.m("ads_appOpen onPause: start-------------------")
                i_2.E("ads_appOpen onPause: CommonDataUtils.getIsAdFree() ->  ${!AdConfig.isAdFree}")
                i_2.E("ads_appOpen onPause: OpenAdUtils.getOpenAdEnableInOnResume ->  ${AdSessionState.openAdEnableInOnResume}")
                i_2.E("ads_appOpen onPause: OpenAdUtils.canShowOpenAd -> ${AdSessionState.canShowOpenAd}")
                i_2.E("ads_appOpen onPause: OpenAdUtils.getShowOpenAdAnyTime ->  ${AdSessionState.showOpenAdAnyTime}")
                i_2.E("ads_appOpen onPause: OpenAdUtils.getOpenAdPreventedActivity -> ${AdSessionState.preventedActivities}")
                i_2.E("ads_appOpen onPause: OpenAdUtils.getPreventOpenAdForSystemDialogAndShare ->  ${AdSessionState.preventOpenAdForSystemDialogAndShare}")
                val runningActivity: Class<out Activity>? = currentActivityRef?.get()?.javaClass
                i_2.E("ads_appOpen onPause: currentActivity -> $runningActivity")
                i_2.m("ads_appOpen onPause: end-------------------")
            }

            if (AdConfig.isAdFree) return
            if (!AdSessionState.openAdEnableInOnResume) return

            // Creates the manager here when onCreate did not, so the load action below has a
            // target.
            if (appOpenAdManager == null) appOpenAdManager = AppOpenAdManager()

            // Action id 0 selects the load path, so each move to the background starts loading an
            // ad.
            val showOnPauseOpenAd = LoadOrShowAdAction(this, 0)
            if (!AdSessionState.canShowOpenAd) {
                currentActivityRef?.get()?.let { activity ->
                    if (activity::class.java !in (AdSessionState.preventedActivities)
                        && AdSessionState.canShowOpenAd && !AdSessionState.preventOpenAdForSystemDialogAndShare
                    ) {
                        showOnPauseOpenAd()
                    }
                }
            } else {
                // When canShowOpenAd is true, loading is not filtered by preventedActivities or
                // the share flag.
                showOnPauseOpenAd()
            }
        } catch (e: Exception) {
            val errorMsg = " ads_appopen onPause: ERROR: ${e.message}"
            if (AdConfig.isDebug) {
                Log.e("AdLibrary_error", errorMsg)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * The steps run in sequence. An Exception at any step skips the remaining ones, including the
     * final enabledInSession write, and is logged only in debug builds.
     */
    fun initFacebookSdk(facebookApplicationID: String, facebookApplicationToken: String, enabledInSession:Boolean) {
        try {
            f_2.g(facebookApplicationID, "applicationId")
            n_2.d = facebookApplicationID
            n_2.f = facebookApplicationToken
            n_2.t = true
            AppEventsActivator.activate(this, null)
            n_2.k()
            // Sets the setting's value and timestamp, then stores it or triggers initialization, guarded against SDK crashes
            if (!CrashShield.isCrashing(E_2::class.java)) {
                try {
                    val setting = E_2.f
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    if (E_2.b.get()) {
                        E_2.a.j(setting)
                    } else {
                        E_2.a.d()
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(E_2::class.java, e)
                }
            }
            val behaviors = n_2.b
            // Locking the set makes the check-then-add for GRAPH_API_DEBUG_WARNING atomic for
            // other code that synchronizes on the same set; the warning is added only when debug
            // info is present.
            synchronized(behaviors) {
                behaviors.add(y_2.APP_EVENTS)
                if (behaviors.contains(y_2.GRAPH_API_DEBUG_INFO)) {
                    if (!behaviors.contains(y_2.GRAPH_API_DEBUG_WARNING)) {
                        behaviors.add(y_2.GRAPH_API_DEBUG_WARNING)
                    }
                }
            }
            n_2.h = enabledInSession
        } catch (e: Exception) {
            val errorMsg = "$logPrefix loadFaceBookLibrary: ${e.message}"
            if (AdConfig.isDebug) {
                Log.d("AdLibrary", errorMsg)
            }
        }

    }
}
