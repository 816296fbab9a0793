/*
 * Splash screen that configures the ad module, binds its views, optionally dispatches a one-time
 * holiday import and starts the startup task, waiting for consent first only when consent is
 * required. With consent, the consent-info update runs first and both of its callbacks are built
 * around the same startup task; without it, the task runs at once. The flags isMinDelayPassed and
 * isAdReady, together with the shared handler and timeoutRunnable, gate showContinueIfReady, which
 * swaps the progress bar for the continue text. navigateToNextScreen cancels the timeout, picks
 * the next activity from the language flag and the launch extras, then finishes.
 */
package com.ralrazo.event.planner.reminder.activities

import app.common.ComparisonUtils
import theme.ThemeColors
import ads.appopen.AdPaidEventListener
import app.ads.ImpressionLogger
import app.ads.ParamEventLogger
import app.core.MultiModeHolder
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import callbacks.CallbackHandler
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.NativeAdLoadedCallback
import app.ui.callbacks.SplashFlowHandler as PaywallCallback
import callbacks.PreloadCallback
import app.ui.callbacks.SplashStartupTask as RefreshTask
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.SwitchRunnable
import app.ui.callbacks.ViewClickListener
import network.NetworkUtils
import cache.AdCache
import androidx.viewbinding.ViewBindings
import launcher.AdLauncher
import contract.ResultContract
import screen.WindowSetup
import androidx.core.view.ViewCompat
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.example.base_module.firebase.rc_model.RcSplashAdManager
import com.facebook.appevents.g_2
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.selrabex.common.utilities.ads.AdModuleController

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class SplashScreenActivity : DelayedRefreshBase() {
    /**
     * Stays null until onCreate has found every required child view, so the nullable casts in
     * onResume and showContinueIfReady have no effect before then.
     */
    var binding: MultiModeHolder? = null
    /**
     * Both flags must be true before the continue text is revealed, whichever is set first.
     */
    var isMinDelayPassed = false
    var isAdReady = false

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread; timeoutRunnable is
     * removed from it in both the navigation and the continue paths.
     */
    val handler = Handler(Looper.getMainLooper())
    val delayMillis: Long = 50

    /**
     * Replaced in onCreate by the manager that the shared ServiceBridge returns.
     */
    var splashAdManager = RcSplashAdManager()

    val timeoutRunnable = SwitchRunnable(this, 0)

    var attempts = 0
    /**
     * Built from the activity at construction, so it can show the paywall before any view exists.
     */
    val startupHelper = MultiModeHolder(this)


    /**
     * The missing language flag takes priority over any extras, and day_code is checked before
     * event_id. An intent carrying both keys opens MainActivity with the day code and
     * view_to_open, defaulting to 6, and the event id is dropped.
     */
    fun navigateToNextScreen() {
        // Cancelling first means a pending timeout cannot start a second navigation after this
        // one.
        handler.removeCallbacks(timeoutRunnable)
        if (!ComparisonUtils.hasFlag(this, "is_app_language_set")) {
            val intent = Intent(this, AppLanguageActivity::class.java)
            intent.putExtra("is_from_splash", true)
            startActivity(intent)
        } else if (intent.extras != null && intent.extras?.containsKey("day_code") == true) {
            val intent = Intent(this, MainActivity::class.java)
            // getIntent() is called explicitly because the local intent shadows the launching
            // intent.
            intent.putExtra("day_code", getIntent().getStringExtra("day_code"))
            intent.putExtra("view_to_open", getIntent().getIntExtra("view_to_open", 6))
            startActivity(intent)
        } else if (intent.extras != null && intent.extras?.containsKey("event_id") == true) {
            val intent = Intent(this, MainActivity::class.java)
            // A missing id or timestamp is forwarded as 0L.
            intent.putExtra("event_id", getIntent().getLongExtra("event_id", 0L))
            intent.putExtra("event_occurrence_ts", getIntent().getLongExtra("event_occurrence_ts", 0L))
            startActivity(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowSetup.apply(this)

        startupHelper.showPaywall(PaywallCallback(this, 1))

        // Failures here, including OutOfMemoryError, are only printed, and startup continues
        // without this configuration.
        try {
            AdModuleController
                .with()
                .setIsAppAdFree(NetworkUtils.isAppAdFree(this))
                .setEvents(ParamEventLogger(this))
                .setEventsBundle(ImpressionLogger(this))
                .setIsProductionMode(true)
        }catch (ex: OutOfMemoryError){
            println(ex.message)
        }catch (ex: Exception){
            println(ex.message)
        }


        g_2.n(this, R.string.app_id)



        // Bind the splash layout; a missing child view fails with its resource name
        val rootView = layoutInflater.inflate(2131558444, null, false)
        // Holds the id currently being checked, so the exception names the first view that is
        // absent.
        var missingId = 2131362072
        var splashBinding: MultiModeHolder? = null
        // Each found view advances missingId to the next id. The holder is built only when all
        // seven lookups succeed; the last three are checked for presence but not stored.
        val continueText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131362072)
        if (continueText != null) {
            val root = rootView as ConstraintLayout
            missingId = 2131362613
            val adFrame = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362613)
            if (adFrame != null) {
                missingId = 2131362686
                val logo = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362686)
                if (logo != null) {
                    missingId = 2131363028
                    val progress = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131363028)
                    if (progress != null) {
                        missingId = 2131363564
                        if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131363564) != null) {
                            missingId = 2131363569
                            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131363569) != null) {
                                missingId = 2131363570
                                if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131363570) != null) {
                                    splashBinding = MultiModeHolder(root, continueText, adFrame, logo, progress, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null holder here means a lookup failed, so the exception reports the id left in
        // missingId.
        if (splashBinding == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = splashBinding

        setContentView(rootView)

        var mainView = findViewById<View>(R.id.main)

        ViewCompat.setOnApplyWindowInsetsListener(mainView, NativeAdLoadedCallback(0))

        // Import the holiday entry matching the current country code once
        if (!ComparisonUtils.hasFlag(this, "DEFAULT_HOLIDAY_IMPORTED")) {
            // Takes the first entry whose country code matches; if none match, nothing is
            // dispatched. This block only reads the flag and does not set it.
            val holidayList = NetworkUtils.getHolidayEntries(this)
            val defaultHoliday = holidayList.firstOrNull { it.countryCode == NetworkUtils.getCountryCode(this) }

            defaultHoliday?.let {
                val holidayTitle = it.title.toString()
                Dispatcher.dispatch(CalendarTask(this, 5, holidayTitle))
            }
        }

        // The bridge is created on first use and then reused through the static instance.
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val serviceBridge = ServiceBridge.instance!!
        splashAdManager = serviceBridge.loadSplashAdManager(this)

        (binding?.quaternary as AppCompatImageView?)?.setImageResource(R.drawable.ic_icon_app_splash)
        (binding?.quinary as ProgressBar?)?.visibility = View.VISIBLE
        (binding?.secondary as AppCompatTextView?)?.visibility = View.GONE

        val refreshTask = RefreshTask(this, 3)

        // Decides whether the startup task waits for the consent round-trip or runs immediately.
        val consentRequired = NetworkUtils.isConsentRequired(this)
        if (consentRequired) {

            val params = ConsentRequestParameters.Builder().build()

            val consentInformation = UserMessagingPlatform.getConsentInformation(this)

            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                AdPaidEventListener(9, this, consentInformation, refreshTask, false),
                CallbackHandler(refreshTask, 26)
            )
        } else refreshTask.run()

        // Three values go into the same AppRedirectorPrefs file under separate keys; apply()
        // writes each asynchronously without blocking onCreate.
        val appMainColor = getColor(R.color.red)
        val sharedPreferences = getSharedPreferences("AppRedirectorPrefs", MODE_PRIVATE)
        sharedPreferences.edit().putInt("appMainColor", appMainColor).apply()

        val appDialogBg = getColor(R.color.clr_5a5a5a)
        val sharedPreferencesBg = getSharedPreferences("AppRedirectorPrefs", MODE_PRIVATE)
        sharedPreferencesBg.edit().putInt("appDialogBg", appDialogBg).apply()

        val appLauncherIcon = R.mipmap.ic_launcher
        val sharedPreferencesLi = getSharedPreferences("AppRedirectorPrefs", MODE_PRIVATE)
        sharedPreferencesLi.edit().putInt("appLauncherIcon", appLauncherIcon).apply()


        AdCache.preload(getActivityContext(), PreloadCallback.INSTANCE)

    }

    /**
     * Registering as a property initializer happens during construction, before the activity is
     * started, which is when registerForActivityResult requires it.
     */
    val activityLauncher: AdLauncher = registerForActivityResult(ResultContract(1), CallbackHandler(this, 2))

    /**
     * The background is reapplied on every resume, so a changed theme color shows on return.
     */
    override fun onResume() {
        super.onResume()
        (binding?.primary as ConstraintLayout?)?.setBackgroundColor(ThemeColors.getBackgroundColor(this))
    }

    companion object{
        @JvmStatic
        fun showContinueIfReady(activity: SplashScreenActivity) {
            if (activity.isMinDelayPassed && activity.isAdReady) {
                activity.handler.removeCallbacks(activity.timeoutRunnable)

                (activity.binding?.quinary as ProgressBar?)?.visibility = View.GONE
                (activity.binding?.secondary as AppCompatTextView?)?.visibility = View.VISIBLE

                // The tap shows the splash interstitial; every outcome then moves on.
                (activity.binding?.secondary as AppCompatTextView?)?.setOnClickListener(ViewClickListener(activity, 1))
            }
        }
    }
}
