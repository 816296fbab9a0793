/*
 * Sets up process-wide services when the application starts, in a fixed order inside onCreate:
 * crash handler, multidex patching, caller settings, JodaTime, an optional English locale,
 * Firebase analytics with a usage-tracking coroutine, remote config, the ad-exclusion list,
 * AppLovin and two network callbacks. App extends AdActivityRegistry and fills its
 * EXCLUDED_ACTIVITIES, CONNECTIVITY_CALLBACK and DISCONNECT_CALLBACK values.
 * ServiceBridge.instance is a shared singleton that App creates if missing, and its payload
 * carries the RemoteConfig that the listeners work with. A multidex failure or a failed component
 * lookup stops startup with an exception, while remote config and AppLovin errors are logged and
 * skipped.
 */
package com.ralrazo.event.planner.reminder

import androidx.startup.AppInitializer
import app.ui.callbacks.ServiceBridge

import listeners.AdCallbackAdapter
import listeners.CompletionListener

import multidex.MultiDexHelper

import app.ui.callbacks2.ActionDispatcher

import ads.AdActivityRegistry

import core.ButtonClickListener

import remoteupdates.ConfigUpdateListener

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import reporting.BannerAdListener

import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity
import com.example.base_module.activities.SubscriptionActivity
import com.example.base_module.utils.guide.EnableCalendarHintActivity
import com.example.demoapp.caller.activity.CallEndActivity
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.ArrayList
import java.util.Locale

import net.danlew.android.joda.JodaTimeInitializer

import com.example.demoapp.caller.helper.CallerDataHelper

import app.analytics.FirebaseEventLogger
import app.types.Dispatcher
import network.ConnectivityListener
import remote.RemoteConfig
import kotlinx.coroutines.launch
import settings.ConfigProvider

class App : AdActivityRegistry() {

    /**
     * Stays null until onCreate assigns it, so any caller reading it earlier gets null.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Keeps the user-property and build_type logging to at most one run per App object.
     */
    var analyticsInitialized = false

    override fun onCreate() {
        super.onCreate()
        // An uncaught exception opens the crash screen, whose restart button starts the splash.
        crash.CrashUtils.install(this, SplashScreenActivity::class.java)

        // Installs the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application")
        // The install@ label lets return@install leave only this block, so onCreate carries on
        // with the rest of its setup when no ApplicationInfo is available.
        run install@{
            if (MultiDexHelper.isVmMultidexCapable) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            } else {
                try {
                    // A RuntimeException here is treated as a test context: it is logged and
                    // turned into null, and the check below then skips patching.
                    val applicationInfo: ApplicationInfo? = try {
                        getApplicationInfo()
                    } catch (e: RuntimeException) {
                        Log.w(
                            "MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e
                        )
                        null
                    }
                    if (applicationInfo == null) {
                        Log.i(
                            "MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                        )
                        return@install
                    }
                    // Uses the installed APK path (sourceDir) and the app's private data folder
                    // (dataDir) taken from ApplicationInfo.
                    MultiDexHelper.doInstallation(
                        this,
                        File(applicationInfo.sourceDir),
                        File(applicationInfo.dataDir)
                    )
                } catch (e: Exception) {
                    Log.e("MultiDex", "MultiDex installation failure", e)
                    // Any failure in lookup or installation is rethrown as a RuntimeException, so
                    // startup stops here.
                    throw RuntimeException("MultiDex installation failed (" + e.message + ").")
                }
                Log.i("MultiDex", "install done")
            }
        }

        // CallerDataHelper.with() returns a config object that is changed in place, and both icon
        // fields get the same value.
        val callerConfig = CallerDataHelper.with()
        callerConfig.popupIcon = 2131231131
        callerConfig.reminderIcon = 2131231131
        val callerTitle: String = resources.getString(2131951864)
        callerConfig.callerName = callerTitle

        // JodaTime init
        val jodaInitializer = AppInitializer.getInstance(this)
        jodaInitializer.initializeComponent(JodaTimeInitializer::class.java)

        // The English override applies only when the use_english preference is true and
        // Dispatcher.isNewerPlatform() returns false; in every other case the resources keep the
        // device locale.
        if (ConfigProvider.from(this).prefs.getBoolean(
                "use_english",
                false
            ))
           {
            if (!Dispatcher.isNewerPlatform()) {
                val locale = Locale.ENGLISH
                val config = resources.configuration
                config.locale = locale
                // Changes the App's own Resources configuration in place, so strings loaded
                // through this context afterwards come out in English.
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }


        // FirebaseAnalytics.getInstance is called twice, once for the event logger helper and once
        // for the firebaseAnalytics field below.
        FirebaseEventLogger.helper.getInstance().analytics = FirebaseAnalytics.getInstance(this)

        ButtonClickListener.initialize(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The open-day and session counters move on once per start and are logged.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = app.storage.appUsageTracker(this, this))

        if (!analyticsInitialized) {
            analyticsInitialized = true
            // ANDROID_ID can come back null, and setUserProperty receives it unchanged.
            val deviceId: String? = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            firebaseAnalytics?.setUserProperty("looker_identifier", deviceId)

            val bundle = Bundle()
            // The build type is a fixed literal, so every install logs Release.
            val buildType = "Release"
            bundle.putString("build_type", buildType)
            firebaseAnalytics?.logEvent("build_type", bundle)
        }

        val crashlyticsClass = BannerAdListener::class.java
        // The lookup runs after ButtonClickListener.initialize(this); if get returns null for
        // BannerAdListener, onCreate throws and the app does not finish starting.
        val crashlyticsInstance = ButtonClickListener.getInstance().get(crashlyticsClass)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")


        // Creates the shared ServiceBridge only when none exists, so an instance set earlier keeps
        // its state; AboutUsActivity makes the same check.
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val instanceTest = ServiceBridge.instance!!
        try {
            val firebaseRemoteConfig =  RemoteConfig.getInstance()
            // The payload holds the RemoteConfig, possibly null; the calls below read it back
            // through the cast, and each safe call is skipped when it is null.
            instanceTest.payload = firebaseRemoteConfig
            if (firebaseRemoteConfig != null) {
                val configSettings = android.support.v4.media.session.a_2.t()
                // Submits an AdCallbackAdapter task on the remote config's own executor, built
                // with the object returned by t().
                Tasks.call(
                    firebaseRemoteConfig.executor,
                    AdCallbackAdapter(firebaseRemoteConfig, 4, configSettings)
                )
            }
            (instanceTest.payload as RemoteConfig?)?.ensureInitialized()
            (instanceTest.payload as RemoteConfig?)?.addConfigUpdateListener(ConfigUpdateListener(instanceTest, 1))

            (instanceTest.payload as RemoteConfig?)?.fetchAndActivate()?.addOnCompleteListener(
                CompletionListener(this)
            )
        } catch (e: Exception) {
            // Any exception during remote config setup is logged, and startup continues without
            // it.
            Log.e("RemoteConfig", "Remote config setup failed", e)
        }

        // Excluded activities mentions here
        val excludedActivities = ArrayList<Class<*>>()
        excludedActivities.add(SplashScreenActivity::class.java)
        excludedActivities.add(WidgetListConfigureActivity::class.java)
        excludedActivities.add(SubscriptionActivity::class.java)
        excludedActivities.add(CallEndActivity::class.java)
        excludedActivities.add(EnableCalendarHintActivity::class.java)
        // Each run of onCreate replaces EXCLUDED_ACTIVITIES with a new list holding the five
        // activity classes above.
        EXCLUDED_ACTIVITIES = excludedActivities

        // All three privacy flags are set to true before the SDK initialize call below runs.
        AppLovinPrivacySettings.setHasUserConsent(true, this)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this)
        AppLovinPrivacySettings.setDoNotSell(true, this)

        try {
            val appLovinSdkInitializationConfiguration = AppLovinSdkInitializationConfiguration.builder(getString (R.string.app_lovin_sdk_key), this).
            setMediationProvider(AppLovinMediationProvider.MAX).build()
            // The completion callback is empty, so nothing here waits for or reacts to the SDK
            // configuration, and any exception is printed and skipped.
            AppLovinSdk.getInstance(this)
                .initialize(appLovinSdkInitializationConfiguration) { configuration: AppLovinSdkConfiguration? ->
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both callbacks are assigned last, after all other setup in onCreate.
        CONNECTIVITY_CALLBACK = ConnectivityListener(this, 1)

        DISCONNECT_CALLBACK = ActionDispatcher(this,27)
    }
}
