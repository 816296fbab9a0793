/*
 * Routes one callback value to one of many unrelated actions, picked by the integer kind fixed at
 * construction, so a single class can stand in for many lambdas. Each branch casts the argument
 * and the stored target to the types that branch expects, so a mismatched kind and target fails
 * with a ClassCastException. The branches share no state with each other; any state they touch
 * lives on the target. Most branches return Unit, while kind 18 returns a String.
 */
package app.ui.callbacks2

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Point
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.ui2.AppScreen
import app.billing.BillingManager
import bindings.FieldBinding
import calendar.ListCallbackLambda
import app.ui.callbacks.BillingCallbackLambda
import app.ui.callbacks.DispatchRunnable
import app.ui.callbacks.RefreshTask
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.TaggedDelegate
import app.ui.callbacks.ViewClickListener
import com.ralrazo.event.planner.reminder.App
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity as SplashActivity
import com.example.base_module.activities.SubscriptionActivity
import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.views.MySearchMenu
import com.example.demoapp.caller.activity.CallEndActivity
import com.google.android.gms.internal.ads.sl
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import app.types.AppConfig
import databinding.Holder
import dialogs.DialogHolder
import app.common.PermissionRationaleDialog
import dialogs.TextDialogHolder
import events.Callback
import app.events.MultiPurposeHolder
import extensions.ComparisonUtils
import reminders.ReminderFragment
import helpers.ThemeColors
import dialogs.CustomPeriodDialog as EventQuery
import holders.FilterDialogHolder
import holders.TabHolder
import keyboard.KeyboardUtils as InputUtils
import items.ColorItem
import models.DetailedItem
import ads.NativeAdHolder
import paywall.PaywallFactory
import prefs.AdsUtils
import app.reminder.StorageActionHandler
import screens.ScreenHolder
import security.PasswordHolder
import themes.ThemeSettings
import update.UpdateManager
import utils.DialogUtils
import app.core.MultiModeHolder
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Single-argument callback that runs the action selected by [kind] on [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Runs the branch for kind on argument t. Any kind without its own branch, including negative
     * values, falls through to the final branch that starts the splash screen.
     */
    override fun invoke(t: Any?): Any? {
        when (kind) {
            // List hash codes depend on the list contents, so a list with the same events as the
            // last one seen causes no UI work.
            0 -> { // refreshes the events list only when it changed
                val inputList = t as ArrayList<*>
                val callbackLambda = target as TaggedDelegate
                val observer = callbackLambda.target as Callback
                val hashCode = inputList.hashCode()
                // Updates are also skipped while the observer suppresses them or while it has no
                // activity, because requireActivity would throw without one.
                if (hashCode != observer.lastEventsHash && !observer.skipEventUpdates && observer.activity != null) {
                    observer.lastEventsHash = hashCode
                    // The hash is saved before the UI work is posted, so a second identical list
                    // arriving in the meantime is dropped too.
                    observer.requireActivity().runOnUiThread(DispatchRunnable(observer, 11, inputList))
                }
                return Unit
            }

            // Each event is added to every calendar day from its start date to its end date, both
            // included. For example, an event starting on the 3rd and ending on the 5th is added
            // to the 3rd, then the loop adds the 4th and the 5th.
            1 -> { // spreads events over every day they cover and hands them to the month views
                val eventList = t as ArrayList<*>
                val callbackLambda = target as ListCallbackLambda
                val distinctTimes = SparseArray<ArrayList<DetailedItem>>(12)
                for (event in eventList as ArrayList<DetailedItem>) {
                    // Timestamps are in seconds and are read in the device's default time zone, so
                    // day boundaries follow local midnight.
                    var day = DateTime(event.startTs * 1000L, DateTimeZone.getDefault())
                    callbackLambda.addEventToDay(distinctTimes, day, event)
                    val start = day.toString("YYYYMMdd")
                    val end = DateTime(event.endTs * 1000L, DateTimeZone.getDefault()).toString("YYYYMMdd")
                    if (start != end) {
                        var c = day
                        val endDay = end
                        // Dates are compared as YYYYMMdd strings, so the time of day never
                        // matters. The loop stops after it adds the day whose string matches the
                        // end date.
                        while (c.toString("YYYYMMdd") != endDay) {
                            c = c.plusDays(1)
                            callbackLambda.addEventToDay(distinctTimes, c, event)
                        }
                    }
                }
                // Unlike kind 0, this hash is taken after the day map is built, so the spreading
                // work runs even when the list has not changed.
                val hashCode = eventList.hashCode()
                val callbackPaywallFragment = callbackLambda.target as MultiPurposeHolder
                // Month views are refreshed only while the fragment is added, and only for a list
                // whose contents differ from the last one drawn.
                if (callbackPaywallFragment.isAdded && hashCode != callbackPaywallFragment.lastHash) {
                    callbackPaywallFragment.lastHash = hashCode
                    val monthHolders = callbackPaywallFragment.monthHolders
                    for ((i, t) in monthHolders.withIndex()) {
                        val smallMonthView = (t as Holder).smallMonthView
                        // months are keyed from 1
                        val lastValidJulianDay = distinctTimes.get(i + 1)
                        // SparseArray.get returns null for a missing key, so a month with no
                        // events gets null here.
                        smallMonthView.setEvents(lastValidJulianDay)
                    }
                    val homeBinding = callbackPaywallFragment.topNavigationBinding
                    val mMainView = homeBinding.navigationView
                    // The follow-up refresh is posted to the navigation view's queue, so it runs
                    // after the month views have taken their new events.
                    val toWeekTaskLambda = RefreshTask(callbackPaywallFragment, 19)
                    mMainView.post(toWeekTaskLambda)
                }
                return Unit
            }

            // A null argument means there is no shared theme to apply. Navigation to the next
            // screen happens either way.
            2 -> { // applies a shared theme, if any, then continues launching
                val themeSettings = t as ThemeSettings?
                val splashForegroundView = target as SplashActivity
                if (themeSettings != null) {
                    val utils = ComparisonUtils.getConfig(splashForegroundView)
                    val prefs = utils.prefs
                    // Both flags are written with apply, so they are saved asynchronously.
                    prefs.edit().putBoolean("was_shared_theme_forced", true).apply()
                    utils.isUsingSharedTheme = true
                    prefs.edit().putBoolean("was_shared_theme_ever_activated", true).apply()
                    utils.textColor = themeSettings.textColor
                    utils.backgroundColor = themeSettings.backgroundColor
                    utils.primaryColor = themeSettings.primaryColor
                    utils.accentColor = themeSettings.accentColor
                    // The launcher icon color is changed and reapplied only when it differs from
                    // the stored one, which avoids redundant icon switching.
                    if (ComparisonUtils.getConfig(splashForegroundView).appIconColor != themeSettings.appIconColor) {
                        ComparisonUtils.getConfig(splashForegroundView).appIconColor = themeSettings.appIconColor
                        ThemeColors.applyAppIconColor(splashForegroundView)
                    }
                }
                splashForegroundView.navigateToNextScreen()
                return Unit
            }

            3 -> { // starts the purchase for the loaded paywall
                val billingCallback = t as PaywallAllDataModel
                val activity = target as SubscriptionActivity
                val callback = activity.paywallHolder
                // Nothing happens when the paywall data has no paywallDataModel.
                if (billingCallback.paywallDataModel != null) {
                    callback.allDataModel = billingCallback
                    if (billingCallback.isSubscription != 0) {
                        val productDetailsModel = billingCallback.paywallDataModel.productDetailsModel
                    }
                    val paywallDataModel = billingCallback.paywallDataModel
                    val factory = callback.paywallFactory as PaywallFactory
                    val billingManager = factory.billingManager()
                    val productDetailsModel2 = paywallDataModel.productDetailsModel
                    val purchaseProductId = productDetailsModel2?.purchaseProductId
                    val callback2 = BillingCallbackLambda(
                        paywallDataModel,
                        billingManager,
                        activity,
                        2,
                    )
                    // The purchase starts with the product id and purchase type from the product
                    // details. The BillingCallbackLambda built just above receives the result,
                    // together with the paywall model, the billing manager and the activity.
                    billingManager.launchPurchase(activity, purchaseProductId!!, productDetailsModel2!!.purchaseType, callback2)
                }
                return Unit
            }

            // Stores the created dialog on the holder and applies the common dialog setup. The
            // click handler is then attached directly to the button, which replaces that button's
            // default handling.
            4 -> {
                val dialogFragment = t as AlertDialog
                val sleepingTimeDialog = target as FilterDialogHolder
                sleepingTimeDialog.dialog = dialogFragment
                DialogUtils.setup(dialogFragment, sleepingTimeDialog.activity as Activity)
                dialogFragment.getButton(-1).setOnClickListener(
                    ViewClickListener(sleepingTimeDialog, 15),
                )
                return Unit
            }

            // The dim flag is cleared at most once per holder, because isUndimmed stays true
            // afterwards. The listener still receives every value.
            5 -> { // on the first selection the dimming behind the dialog is removed
                val mMinute = (t as Number).toInt()
                val timePickerDialog = target as DialogHolder
                if (timePickerDialog.undimOnChange && !timePickerDialog.isUndimmed) {
                    val mTimePicker = timePickerDialog.dialog as AlertDialog?
                    mTimePicker?.window?.clearFlags(2)
                    timePickerDialog.isUndimmed = true
                }
                val mListener = timePickerDialog.listener as ((Any?) -> Any?)?
                mListener?.invoke(mMinute)
                return Unit
            }

            // Kinds 6 to 12 and 14 follow the same pattern. Where the holder keeps a reference,
            // the new dialog is stored on it, and then DialogUtils.setup runs with the holder's
            // activity.
            6 -> {
                val dialogFragment = t as AlertDialog
                val callbackClickListener = target as StorageActionHandler
                callbackClickListener.state = dialogFragment
                DialogUtils.setup(dialogFragment, callbackClickListener.holder as Activity)
                return Unit
            }

            7 -> {
                val view = t as AlertDialog
                val settings = target as EventQuery
                settings.dialog = view
                DialogUtils.setup(view, settings.activity as Activity)
                val popup = settings.binding as FieldBinding
                // The keyboard is opened for the custom interval field once the dialog has been
                // set up.
                InputUtils.showKeyboard(view, popup.dialogCustomIntervalValue as TextInputEditText)
                return Unit
            }

            8 -> {
                val dialogFragment = t as AlertDialog
                val holder10 = target as ScreenHolder
                holder10.dialog = dialogFragment
                DialogUtils.setup(dialogFragment, holder10.activity as AppScreen)
                return Unit
            }

            // Kinds 9 and 10 keep no reference to the dialog; they only run the common setup.
            9 -> {
                val dialogFragment = t as AlertDialog
                val holder8_folder = target as MultiPurposeHolder
                DialogUtils.setup(dialogFragment, holder8_folder.first as Activity)
                return Unit
            }

            10 -> {
                val alertDialog = t as AlertDialog
                DialogUtils.setup(alertDialog, (target as ServiceBridge).activity as Activity)
                return Unit
            }

            11 -> {
                val dialogFragment = t as AlertDialog
                val bluetoothDialog = target as PermissionRationaleDialog
                bluetoothDialog.dialog = dialogFragment
                DialogUtils.setup(dialogFragment, bluetoothDialog.activity)
                return Unit
            }

            12 -> {
                val dialog = t as AlertDialog
                val holder14 = target as sl
                holder14.d = dialog
                DialogUtils.setup(dialog, holder14.c as Activity)
                return Unit
            }

            // TabLayout.getTabAt returns null for a position outside the tabs, and such positions
            // are ignored.
            13 -> { // selects the tab at the given position
                val position = (t as Number).toInt()
                val holder17 = target as TabHolder
                val tab = (holder17.tabLayout as TabLayout).getTabAt(position)
                if (tab != null) {
                    // A tab that was found but is no longer attached to a layout raises
                    // IllegalArgumentException instead of being skipped.
                    val tabLayout = tab.parent
                        ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                    tabLayout.selectTab(tab, true)
                }
                return Unit
            }

            14 -> {
                val alertDialog = t as AlertDialog
                val holder18 = target as TextDialogHolder
                holder18.dialog = alertDialog
                DialogUtils.setup(alertDialog, holder18.activity)
                return Unit
            }

            // Called once per cursor row, this fills the target map from path to id. A row whose
            // id reads as 0 is skipped. A later row with the same path overwrites the earlier id.
            15 -> { // maps a file path to its media id
                val cursor = t as Cursor
                try {
                    val songId = android.support.v4.media.session.a_2.i(cursor, "_id")
                    if (songId != 0L) {
                        val path = android.support.v4.media.session.a_2.m(cursor, "_data")
                        (target as HashMap<String, Long>)[path!!] = songId
                    }
                } catch (_: Exception) {
                    // rows that cannot be read are skipped
                }
                return Unit
            }

            // The two checks are independent, so a single update info can trigger both the
            // flexible and the immediate resume.
            16 -> { // resumes an update that was already in progress
                val updateInfo = t as I5.a_2
                val updateManager = target as UpdateManager
                val clientVersionStaleDays = updateInfo.c
                val updateAvailability = updateInfo.b
                if (clientVersionStaleDays == 11) {
                    updateManager.resumeFlexibleUpdate()
                    updateManager.notifyFlexibleUpdate()
                    Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming flexible update. Code: $updateAvailability")
                }
                if (updateAvailability == 3) {
                    updateManager.resumeImmediateUpdate(updateInfo)
                    Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming immediate update. Code: $updateAvailability")
                }
                return Unit
            }

            // Every count is passed on to the holder first, including the final 0, so the display
            // reaches zero before the reset.
            17 -> { // when the countdown ends the retry state is reset
                val counter = (t as Number).toInt()
                val editText = target as PasswordHolder
                editText.onCountChanged(counter)
                if (counter == 0) {
                    val context = editText.config
                    // Both the retry count and the countdown start time are set back to 0 in
                    // preferences, so the lockout does not survive a restart.
                    AdsUtils.putInt(context.prefs, "password_retry_count", 0)
                    context.prefs.edit().putLong("password_count_down_start_ms", 0L).apply()
                    editText.setCountdownActive(false)
                }
                return Unit
            }

            // subSequence excludes its end index, so last + 1 makes the range inclusive. For
            // example, range 2..4 on "abcdefg" gives subSequence(2, 5), which is "cde".
            18 -> { // substring of the target covered by the range
                val input = t as IntRange
                val view = target as CharSequence
                val length = input.last + 1
                val current = view.subSequence(input.first, length).toString()
                return current
            }

            // A non-null error is passed on first. Then, whatever the outcome, the entry keyed by
            // the file's absolute path is removed from the shared static collection while holding
            // the shared lock object.
            19 -> {
                val localVariable = t as Throwable?
                val stringList = target as n0.E_2
                if (localVariable != null) {
                    stringList.i.f(n0.i_2(localVariable))
                }
                synchronized(n0.E_2.m) {
                    n0.E_2.l.remove(stringList.b().absolutePath)
                }
                return Unit
            }

            20 -> { // full-width window anchored at the bottom
                val sizeSquare = t as WindowManager.LayoutParams
                val dialogWindow = target as com.facebook.login.h_2
                val metrics = dialogWindow.context.resources.displayMetrics
                val rectSize = Point(metrics.widthPixels, metrics.heightPixels)
                // Only the width is set, to the full display width. The height keeps whatever
                // value the params already had.
                sizeSquare.width = rectSize.x
                sizeSquare.gravity = Gravity.BOTTOM
                return Unit
            }

            // A null argument means success, and in that case the future must already be complete,
            // or require throws IllegalArgumentException.
            21 -> { // passes the outcome on to the underlying future
                val throwable = t as Throwable?
                val stringList = target as o1.l
                if (throwable == null) {
                    val v = stringList.b.isDone
                    require(v == true) { "Failed requirement." }
                } else if (throwable is CancellationException) {
                    // Cancellation is passed on as a cancel that may interrupt the running task.
                    stringList.b.cancel(true)
                } else {
                    val deferredRequest = stringList.b
                    var cause: Throwable? = throwable.cause
                    // Other errors are unwrapped by one level. For example, a wrapper whose cause
                    // is an IOException passes on the IOException, while an error without a cause
                    // is passed on as it is.
                    if (cause == null) cause = throwable
                    deferredRequest.j(cause)
                }
                return Unit
            }

            // The search text is forwarded to the menu's listener when one is set. Otherwise it is
            // dropped.
            22 -> {
                val message = t as String
                val activityLogsActivity = target as MySearchMenu
                val txt = activityLogsActivity.onSearchTextChangedListener
                txt?.invoke(message)
                return Unit
            }

            // The continuation always resumes with success; the received throwable is not passed
            // on.
            23 -> {
                val throwable = t as Throwable?
                val localVariable = Unit
                val stringList = target as Continuation<Unit>
                stringList.resumeWith(Result.success(localVariable))
                return localVariable
            }

            24 -> { // styles the native ad button
                // The drawable and the text color are loaded from fixed resource ids through the
                // activity, so they follow its theme.
                val holder10 = t as NativeAdHolder
                val activity10 = target as CallEndActivity
                val newDrawableAd = B_2.g(activity10, 2131230861)
                val tvAd = holder10.callToAction
                tvAd.background = newDrawableAd
                tvAd.setTextColor(activity10.getColor(2131100993))
                return Unit
            }

            // The argument is not used; b() is called on every completion.
            25 -> {
                val monthRange = t as Throwable?
                val stringList = target as v9.h_2
                stringList.b()
                return Unit
            }

            26 -> {
                // Only the color of the chosen item is kept, as the fragment's default color.
                val timePickerModel = t as ColorItem
                val timePickerFragment = target as ReminderFragment
                timePickerFragment.defaultColor = timePickerModel.color
                return Unit
            }

            else -> { // opens SplashActivity with the given action
                // The target is the application object and not an activity, and starting an
                // activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                val action = t as String
                val app = target as App
                val intent = Intent(app, SplashActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The given string becomes the intent action, so the splash screen can tell why it
                // was opened.
                intent.action = action
                app.startActivity(intent)
                return Unit
            }
        }
    }
}
