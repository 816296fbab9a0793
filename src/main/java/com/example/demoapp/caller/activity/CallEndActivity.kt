/*
 * Builds the screen shown after a call and keeps it in step with the call state. onCreate inflates
 * a layout and looks up each view by id, failing at once if any is absent, then wraps the views in
 * CallEndBinding. It then either skips ads or loads a native ad, shows a time from intent extras,
 * and wires a three-page ViewPager2 to tab buttons and listeners. onResume picks the light or dark
 * companion theme function from the theme preference. Static flags on CallStateReceiver are reset
 * in onDestroy, and an incoming-number event ends the screen through backPressedCallback.
 */
package com.example.demoapp.caller.activity

import app.ui.callbacks2.ActionDispatcher
import app.ads.loadNativeAd
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import android.widget.Space
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import backpress.BackPressedCallback
import app.ui.callbacks.ActionLambda
import app.ui.callbacks.ServiceBridge
import com.example.demoapp.CallerBaseActivity
import com.example.demoapp.caller.receiver.CallStateReceiver
import com.facebook.appevents.g_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.ui4.CallUtils
import app.common.PermissionRationaleDialog
import app.core.CallEndBinding
import events.CallEvent
import events.IncomingNumberEvent
import kotlinx.coroutines.launch
import layouts.AdLayoutFactory
import caller.ui.CallEndOffsetListener
import caller.ui.CallEndTabClickListener
import app.billing.NetworkUtils
import pager.PageSelectionCallback
import app.reminder2.BaseEventFragment
import reminder.CallEndPagerAdapter
import app.reminder2.QuoteFragment
import reminders.ReminderFragment
import app.reminder2.SettingsFragment
import app.theme.ThemeColors

class CallEndActivity : CallerBaseActivity() {

    var appBarOffset = 0f
    /**
     * Filled from the "hours" and "minutes" intent extras in onCreate, defaulting to 0 when an
     * extra is absent.
     */
    var hours = 0
    var minutes = 0
    /**
     * Checked in onRequestPermissionsResult and passed on to the rationale dialog, so a repeated
     * request comes back through the same branch.
     */
    val permissionRequestCode = 400
    /**
     * Bound to the main looper; clearCallState drops everything queued on it, since a null token
     * matches all callbacks and messages.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built when the activity is constructed, so it exists before the base onCreate registers for
     * sticky events that may call finishCall.
     */
    val backPressedCallback = BackPressedCallback(this)


    /**
     * Called from onDestroy. It cancels pending handler work and resets both static receiver flags
     * to false, so the next call starts from a clean state.
     */
    fun clearCallState() {
        mainHandler.removeCallbacksAndMessages(null)
        CallStateReceiver.isNumberHandled
        CallStateReceiver.isPopupShown = false
        CallStateReceiver.isNumberHandled = false
    }

    /**
     * Stays null until onCreate builds it, and every use goes through ?., so theme or reset calls
     * made earlier do nothing.
     */
    var binding: CallEndBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching, so the root view can be given straight to
        // setContentView below.
        val view1 = layoutInflater.inflate(2131558432, null, false)

        // Every required view must exist in the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view1.resources.getResourceName(id)
        )

        // Each lookup throws the NullPointerException built by missingView, naming the missing
        // resource, when its id is absent. Lookups whose result is thrown away still enforce that
        // the view exists.
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view1, 2131361975)
            ?: throw missingView(2131361975)
        val adFrame = ViewBindings.findChildViewById<FrameLayout>(view1, 2131362612)
            ?: throw missingView(2131362612)
        val guideline = ViewBindings.findChildViewById<Guideline>(view1, 2131362646)
            ?: throw missingView(2131362646)
        val imageView1 = ViewBindings.findChildViewById<ImageView>(view1, 2131362735)
            ?: throw missingView(2131362735)
        val imageView2 = ViewBindings.findChildViewById<ImageView>(view1, 2131362736)
            ?: throw missingView(2131362736)
        val imageView3 = ViewBindings.findChildViewById<ImageView>(view1, 2131362737)
            ?: throw missingView(2131362737)
        val imageView4 = ViewBindings.findChildViewById<ImageView>(view1, 2131362738)
            ?: throw missingView(2131362738)
        ViewBindings.findChildViewById<LinearLayout>(view1, 2131362788)
            ?: throw missingView(2131362788)
        val imageView5 = ViewBindings.findChildViewById<ImageView>(view1, 2131362797)
            ?: throw missingView(2131362797)
        val imageView6 = ViewBindings.findChildViewById<ImageView>(view1, 2131362805)
            ?: throw missingView(2131362805)
        val imageView7 = ViewBindings.findChildViewById<ImageView>(view1, 2131362806)
            ?: throw missingView(2131362806)
        ViewBindings.findChildViewById<ImageView>(view1, 2131362808)
            ?: throw missingView(2131362808)
        val imageView8 = ViewBindings.findChildViewById<ImageView>(view1, 2131362809)
            ?: throw missingView(2131362809)
        val imageView9 = ViewBindings.findChildViewById<ImageView>(view1, 2131362810)
            ?: throw missingView(2131362810)
        val textView1 = ViewBindings.findChildViewById<TextView>(view1, 2131362814)
            ?: throw missingView(2131362814)
        val textView2 = ViewBindings.findChildViewById<TextView>(view1, 2131362817)
            ?: throw missingView(2131362817)
        val textView3 = ViewBindings.findChildViewById<TextView>(view1, 2131362819)
            ?: throw missingView(2131362819)
        val textView4 = ViewBindings.findChildViewById<TextView>(view1, 2131362820)
            ?: throw missingView(2131362820)
        // The root must be a ConstraintLayout, or this cast throws; it is passed to CallEndBinding
        // twice, as first and eighteenth argument.
        val rootLayout = view1 as ConstraintLayout
        val motionLayout = ViewBindings.findChildViewById<MotionLayout>(view1, 2131362917)
            ?: throw missingView(2131362917)
        ViewBindings.findChildViewById<Space>(view1, 2131363394)
            ?: throw missingView(2131363394)
        ViewBindings.findChildViewById<TabLayout>(view1, 2131363423)
            ?: throw missingView(2131363423)
        val relativeLayout1 = ViewBindings.findChildViewById<RelativeLayout>(view1, 2131363428)
            ?: throw missingView(2131363428)
        val relativeLayout2 = ViewBindings.findChildViewById<RelativeLayout>(view1, 2131363430)
            ?: throw missingView(2131363430)
        val relativeLayout3 = ViewBindings.findChildViewById<RelativeLayout>(view1, 2131363431)
            ?: throw missingView(2131363431)
        val relativeLayout4 = ViewBindings.findChildViewById<RelativeLayout>(view1, 2131363432)
            ?: throw missingView(2131363432)
        ViewBindings.findChildViewById<Toolbar>(view1, 2131363516)
            ?: throw missingView(2131363516)
        ViewBindings.findChildViewById<ConstraintLayout>(view1, 2131363531)
            ?: throw missingView(2131363531)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view1, 2131363589)
            ?: throw missingView(2131363589)

        // Arguments are positional, so their order must match the CallEndBinding constructor
        // exactly.
        binding = CallEndBinding(
            rootLayout, appBar, adFrame, guideline,
            imageView1, imageView2, imageView3, imageView4, imageView5,
            imageView6, imageView7, imageView8, imageView9, textView1,
            textView2, textView3, textView4, rootLayout,
            motionLayout, relativeLayout1, relativeLayout2, relativeLayout3,
            relativeLayout4, viewPager
        )
        setContentView(rootLayout)


        // In the ad-free case only a g_2 call on the container is made; otherwise a different g_2
        // call is made and a native ad is loaded into the same container.
        if (NetworkUtils.isAppAdFree(this)) {
            binding?.adContainer?.let { g_2.j(it) }
        } else {
            binding?.adContainer?.let { g_2.t(it) }
            // The shared ServiceBridge is created here on first use and reused on later visits.
            if (ServiceBridge.instance == null) {
                ServiceBridge.instance = ServiceBridge(19, false)
            }
            val bridge = ServiceBridge.instance!!
            // The same flag goes both to loadNativeAd and to the ActionLambda callback, so they
            // agree on the ad setting.
            val enableNativeAtCallSdkScreen = bridge.loadAdManager(this).enableNativeAtCallSdkScreen
            val adId = getString(2131951694)
            // binding was assigned a few lines above, so this !! holds unless CallEndBinding
            // leaves adContainer null.
            val adContainer = binding?.adContainer!!
            val adLayout = AdLayoutFactory.create(this, ActionDispatcher(this, 24))
            val adTag = getString(2131951756)
            loadNativeAd(
                this,
                adId,
                adContainer,
                enableNativeAtCallSdkScreen,
                constraintLayout = adLayout,
                keyForAdIDFromNativeAdIdModelMap = adTag,
                callback = ActionLambda(this, enableNativeAtCallSdkScreen, 2)
            )
        }

        g_2.n(this, 2131953186)
        // Falls back to a fixed drawable when the helper has no popup icon.
        binding?.appIcon?.setImageResource(eventRelay.popupIcon ?: 2131231131)
        // resetViews clears every tab highlight, then the first button and image are marked, so
        // the screen opens with the first tab selected.
        resetViews()
        binding?.button1?.setBackgroundColor(ThemeColors.accentColor(this))
        binding?.image1?.visibility = View.VISIBLE

        // Only minutes are zero-padded. For example, hours 7 and minutes 5 give "7:05", minutes 30
        // give "7:30", and missing extras give "0:00".
        hours = intent.getIntExtra("hours", 0)
        minutes = intent.getIntExtra("minutes", 0)
        val builder = StringBuilder()
        builder.append(hours)
        builder.append(":")
        if (minutes <= 9) {
            builder.append("0")
        }
        builder.append(minutes)
        binding?.timeText?.text = builder.toString()

        // The pager holds three pages in this fixed order; the buttons below pass indices 0, 1 and
        // 2 to their listeners, and the action icon passes 3.
        val pages = listOf<BaseEventFragment>(QuoteFragment(), ReminderFragment(), SettingsFragment())
        val pagerAdapter = CallEndPagerAdapter(pages, this)
        binding?.viewPager?.adapter = pagerAdapter

        binding?.button1?.setOnClickListener(CallEndTabClickListener(this, 0))
        binding?.button2?.setOnClickListener(CallEndTabClickListener(this, 1))
        binding?.button3?.setOnClickListener(CallEndTabClickListener(this, 2))
        binding?.viewPager?.registerOnPageChangeCallback(PageSelectionCallback(this, 2))
        binding?.appBar?.addOnOffsetChangedListener(CallEndOffsetListener(this))
        binding?.actionIcon?.setOnClickListener(CallEndTabClickListener(this, 3))

        // Back presses go to backPressedCallback, the same object used when an incoming number
        // ends the screen.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The duration line is written only when the activity was started with CALL_ENDED_ACTION;
        // a null intent skips it.
        if (intent?.action == "CALL_ENDED_ACTION") {
            val durationBuilder = StringBuilder("Duration:").append(a_2.a)
            binding?.durationText?.text = durationBuilder.toString()
        }
    }

    /**
     * super.onDestroy runs first, unregistering from the bus and setting the kill flag, and the
     * call state is cleared after that.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCallState()
    }

    /**
     * Paints the divider and all three tab buttons one colour and hides the four marker images.
     * Callers then highlight the chosen tab.
     */
    fun resetViews() {


        binding?.button1?.setBackgroundColor(getColor(2131099800))
        binding?.divider?.setBackgroundColor(getColor(2131099800))
        binding?.button2?.setBackgroundColor(getColor(2131099800))
        binding?.button3?.setBackgroundColor(getColor(2131099800))
        binding?.image1?.visibility = View.GONE
        binding?.image2?.visibility = View.GONE
        binding?.image3?.visibility = View.GONE
        binding?.image4?.visibility = View.GONE
    }


    /**
     * A sticky IncomingNumberEvent can arrive while the base onCreate is still running, before
     * binding exists; finishCall only needs backPressedCallback, which is already built.
     */
    override fun handleEvents(event: CallEvent) {
        super.handleEvents(event)
        when (event) {
            is IncomingNumberEvent -> backPressedCallback.finishCall()
        }
    }

    companion object {
        const val initialValue = 0
        /**
         * Paints the root, the status bar and the navigation bar one light colour, and gives all
         * four text views one shared text colour. Dark icons are then requested for the system
         * bars.
         */
        fun applyLightTheme(activity: CallEndActivity) {
            activity.binding?.root?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    2131099792
                )
            )
            activity.binding?.timeText?.setTextColor(
                activity.resources.getColor(
                    2131099778,
                    null
                )
            )
            activity.binding?.titleText?.setTextColor(
                activity.resources.getColor(
                    2131099778,
                    null
                )
            )
            activity.binding?.durationText?.setTextColor(
                activity.resources.getColor(
                    2131099778,
                    null
                )
            )
            activity.binding?.subtitleText?.setTextColor(
                activity.resources.getColor(
                    2131099778,
                    null
                )
            )
            activity.binding?.icon1?.setBackgroundColor(
                activity.resources.getColor(
                    2131099803,
                    null
                )
            )
            activity.binding?.icon2?.setBackgroundColor(
                activity.resources.getColor(
                    2131099795,
                    null
                )
            )
            activity.binding?.adContainer?.setBackgroundColor(
                activity.resources.getColor(
                    2131099770,
                    null
                )
            )

            activity.window?.statusBarColor = ContextCompat.getColor(
                activity,
                2131099792
            )
            activity.window?.navigationBarColor = ContextCompat.getColor(
                activity,
                2131099792
            )
            // Plain assignment replaces any earlier flags, including those left by
            // applyDarkTheme's reset.
            activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // The light navigation bar flag exists only from API 26, so it is OR-ed in only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.window?.decorView?.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

            }
        }

        /**
         * Mirrors applyLightTheme with the dark colour ids, applied to the same views.
         */
        fun applyDarkTheme(activity: CallEndActivity) {
            activity.binding?.root?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    2131099791
                )
            )
            activity.binding?.timeText?.setTextColor(
                activity.resources.getColor(
                    2131099777,
                    null
                )
            )
            activity.binding?.titleText?.setTextColor(
                activity.resources.getColor(
                    2131099777,
                    null
                )
            )
            activity.binding?.durationText?.setTextColor(
                activity.resources.getColor(
                    2131099777,
                    null
                )
            )
            activity.binding?.subtitleText?.setTextColor(
                activity.resources.getColor(
                    2131099777,
                    null
                )
            )
            activity.binding?.icon1?.setBackgroundColor(
                activity.resources.getColor(
                    2131099802,
                    null
                )
            )
            activity.binding?.icon2?.setBackgroundColor(
                activity.resources.getColor(
                    2131099794,
                    null
                )
            )
            activity.binding?.adContainer?.setBackgroundColor(
                activity.resources.getColor(
                    2131099769,
                    null
                )
            )

            activity.window?.statusBarColor = ContextCompat.getColor(
                activity,
                2131099791
            )
            activity.window?.navigationBarColor = ContextCompat.getColor(
                activity,
                2131099791
            )
            // Clearing all flags returns the status and navigation bar icons to their default
            // light style over the dark bars.
            activity.window?.decorView?.systemUiVisibility = 0
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any single denial sets the flag false. An empty grantResults leaves it true, so no
        // dialog is shown.
        if (requestCode == permissionRequestCode) { // Check if all permissions are granted
            var allPermissionsGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                    break
                }
            }

            if (!allPermissionsGranted) { // Handle the case where any of the permissions were not granted

                // The rationale dialog asks only for READ_CONTACTS, with the same request code,
                // whatever permissions were requested first.
                PermissionRationaleDialog(
                    activity = this,
                    permissions = listOf(Manifest.permission.READ_CONTACTS),
                    requestCode = permissionRequestCode
                ).show(
                    resources.getString(2131951979)
                )
            }
        }
    }

    /**
     * The theme is chosen again on every resume, so changes to the preference or to system night
     * mode made while the activity was away take effect on return. Inside a coroutine launched on
     * CallUtils.mainScope, mode 1 means light and mode 2 means dark. Any other value follows the
     * system night bits; UI_MODE_NIGHT_YES in uiMode gives dark.
     */
    override fun onResume() {
        super.onResume()
        CallUtils.mainScope.launch {
            val isDark = when (callerPreference.themeMode) {
                1 -> false
                2 -> true
                else -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
            }
            if (isDark) {
                applyDarkTheme(this@CallEndActivity)
            } else {
                applyLightTheme(this@CallEndActivity)
            }
        }
    }
}
