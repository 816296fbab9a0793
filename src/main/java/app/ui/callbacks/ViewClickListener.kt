/*
 * Dispatches clicks for many unrelated views through one listener class. The integer mode decides
 * which action runs and what type the target is cast to. Most branches flip or set a control,
 * start a screen, or pass the click on to a delegate, dialog or adapter. A few do more: a two-step
 * confirmation, select-all toggling, a biometric prompt, a latest call-log lookup and the
 * slide-out of a call popup. Any mode outside 0 to 24 falls to the popup branch. Every cast
 * happens at click time, so a mode paired with the wrong target type fails only when clicked.
 */
package app.ui.callbacks

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.adapters.SelectableAdapter
import app.ads.AdLoaderKt
import app.analytics.FirebaseEventLogger
import app.animation.AnimatorEndCallback
import app.auth.BiometricAuthCallback
import app.calendar.prompt.MultiActionCallback
import app.calendar.prompt.ConfirmationDialog
import app.calendar.prompt.EventTypesDialog
import app.common.AppDetailsPrompt
import app.common.SwitchRowBinding
import app.databinding.CheckboxRowBinding
import app.databinding.ColorTabsBinding
import app.databinding.EventCheckboxBinding
import app.databinding.TaskCheckboxBinding
import app.databinding.ToggleRowBinding
import app.dialogs.ActionDialog
import dialogs.SettingsHelper
import app.holders.PairHolder
import overlay.CallPopupController
import app.core.QuoteBinding as PopupViewBinding
import app.textfield.ClearTextIconDelegate
import app.textfield.MenuIconDelegate
import app.textfield.PasswordToggleIconDelegate
import app.ui.main.HomeFragment
import app.reminder2.SettingsFragment as WidgetSettingsFragment
import app.util.CallbackExecutor
import app.util.ErrorHandler
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.ManageEventTypesActivity
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.example.base_module.views.BiometricIdTab
import com.example.base_module.views.FingerprintTab
import com.example.base_module.views.MyAppCompatSwitch
import com.example.base_module.views.MySearchMenu
import java.lang.ref.WeakReference

/**
 * Shared click listener; [mode] selects the action performed on [target].
 */
class ViewClickListener(val target:Any, val mode:Int) : android.view.View.OnClickListener{

    override fun onClick(v: android.view.View?) {
        when(mode){
            0->{
                val event = target as EventCheckboxBinding
                // Clicking the row inverts its checkbox. Any checked-change listener on that box
                // then fires as if the box itself had been tapped.
                event.checkbox.setChecked(!event.checkbox.isChecked())
            }
            1->{
                val splashScreenActivity = target as SplashScreenActivity
                FirebaseEventLogger.logEventFor(FirebaseEventLogger.helper.o(), splashScreenActivity.getString(R.string.open_home))
                // The same SplashScreenCallback in mode 2 goes into the SplashAdListener and is
                // also passed as two further arguments. Every route through the ad call therefore
                // reaches one shared callback.
                val onAdCompleteCallBackJustOpenMainScreenSplashScreen = SplashScreenCallback(splashScreenActivity,2)
                AdLoaderKt.showInterstitialAdWithListeners(splashScreenActivity,
                    splashScreenActivity.getString(R.string.screen_splash),
                    splashScreenActivity.getString(R.string.splash_open),
                    true, splashScreenActivity.splashAdManager.splashInterstitialEnabled, SplashAdListener(splashScreenActivity, 6,
                        onAdCompleteCallBackJustOpenMainScreenSplashScreen), onAdCompleteCallBackJustOpenMainScreenSplashScreen, onAdCompleteCallBackJustOpenMainScreenSplashScreen, 80)
            }
            2->{
                val task = target as TaskCheckboxBinding
                task.checkbox.setChecked(!task.checkbox.isChecked())
            }
            3->{
                val clearTextDelegate = target as ClearTextIconDelegate
                val editText = clearTextDelegate.editText
                // With no EditText attached the click does nothing. Otherwise the text is emptied
                // and the icon state is refreshed for the now-empty field.
                if (editText != null) {
                    editText.text?.clear()
                    clearTextDelegate.updateIconState()
                }
            }
            4->{
                val menuIconDelegate = target as MenuIconDelegate
                menuIconDelegate.onIconClick()
            }
            5->{
                val passwordDelegate = target as PasswordToggleIconDelegate
                if (passwordDelegate.editText != null) {
                    // The selection end is read before the transformation method is swapped. It is
                    // set again afterwards when it is 0 or more, which keeps the cursor where it
                    // was.
                    val i1: Int = passwordDelegate.editText.selectionEnd
                    // A password mask switches to plain text (null method). Any other method,
                    // including none, switches to the mask. So a masked field becomes visible, and
                    // a visible one becomes masked again.
                    if (passwordDelegate.editText != null && passwordDelegate.editText.transformationMethod is android.text.method.PasswordTransformationMethod) {
                        passwordDelegate.editText.transformationMethod = null
                    } else {
                        passwordDelegate.editText.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                    }
                    if (i1 >= 0) {
                        passwordDelegate.editText.setSelection(i1)
                    }
                    passwordDelegate.updateIconState()
                }
            }
            6-> {
                // First click shows the confirmation step, the second one confirms
                val dialog = target as ConfirmationDialog
                // On a later click the dialog closes only if it is still shown, but the listener
                // runs in either case.
                if (!dialog.currentState) {
                    dialog.currentState = true
                    dialog.updateTexts()
                }else{
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    dialog.listener.invoke()
                }
            }
            7->{
                val toggleRow = target as ToggleRowBinding
                toggleRow.toggleSwitch.toggle()
            }
            8->{
                val holder = target as PairHolder
                val activity = holder.first as Activity
                SettingsHelper.permissionNotGranted(activity)
                // Opens the system app-details page for this package. If starting it fails for any
                // reason, the exception is shown through ErrorHandler instead of escaping the
                // click.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ErrorHandler.showError(activity, e)
                }
            }
            9->{
                val colorTabs = target as ColorTabsBinding
                colorTabs.tabGroup.check(R.id.color_tab)
            }
            10->{
                val switchRow = target as SwitchRowBinding
                (switchRow.switchView as MyAppCompatSwitch).toggle()
            }
            11->{
                val eventTypesDialog = target as EventTypesDialog
                val context2 = eventTypesDialog.activity
                val intent = Intent(context2, ManageEventTypesActivity::class.java)
                context2.startActivity(intent)
                // The dialog is dismissed only after the new screen has been started. A null
                // dialog is skipped.
                val dialog = eventTypesDialog.dialog
                dialog?.dismiss()
            }
            12->{
                val checkboxRow = target as CheckboxRowBinding
                checkboxRow.checkbox.setChecked(!checkboxRow.checkbox.isChecked)
            }
            13->{
                val homeFragment = target as HomeFragment
                val mainActivity = homeFragment.activity as MainActivity
                mainActivity.onFragmentAction()
            }
            14->{
                val selectableAdapter = target as SelectableAdapter
                // Acts as a select-all toggle: when every item is already selected it clears the
                // selection, otherwise it marks each position. For example, 3 of 5 selected makes
                // all 5 selected, and 5 of 5 selected leaves none.
                if(selectableAdapter.getSelectedCount() == selectableAdapter.items.size) selectableAdapter.clearSelection()
                else {
                    val count = selectableAdapter.getItemCount()
                    for (i in 0 until count) selectableAdapter.setItemSelected(i, true, false)
                    selectableAdapter.lastSelectedPosition = -1
                    // lastSelectedPosition is reset before the single updateSelection call that
                    // follows the loop.
                    selectableAdapter.updateSelection()
                }
            }
            15->{
                val appDetailsPrompt = target as AppDetailsPrompt
                SettingsHelper.openAppDetails(appDetailsPrompt.activity as Activity, appDetailsPrompt.appPackage as String)
            }
            16->{
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            17->{
                val k = target as com.facebook.internal.K_2
                k.cancel()
            }
            18->{
                (target as com.facebook.login.i_2).h0()
            }
            19->{
                (target as com.google.android.material.datepicker.n_2).f0()
                throw NullPointerException()
            }
            20->{
                val actionDialog = target as ActionDialog
                // With no listener set, the click does nothing.
                actionDialog.listener?.onAction()
            }
            21->{
                val tab = target as BiometricIdTab
                val biometricPromptHost = tab.biometricPromptHost
                // Without a FragmentActivity host the click returns before any prompt is built.
                val activity = biometricPromptHost.activity as FragmentActivity? ?: return
                val hashListener = tab.hashListener
                // Weak biometrics are allowed and confirmation is required. Device credentials are
                // not among the allowed authenticators, so the library requires a negative button
                // text. The title and button texts come from string resources.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getText(2131951903))
                    .setNegativeButtonText(activity.getText(2131952033))
                    .setConfirmationRequired(true)
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .build()
                val prompt = BiometricPrompt(
                    activity,
                    CallbackExecutor(4),
                    BiometricAuthCallback(hashListener::receivedHash, activity, null)
                )
                prompt.authenticate(promptInfo)
                WeakReference(prompt)
            }
            22->{
                val it = target as FingerprintTab
                // Opens the general system settings screen and starts it from the tab's own
                // context.
                it.context.startActivity(android.content.Intent(android.provider.Settings.ACTION_SETTINGS))
            }
            23->{
                val it = target as MySearchMenu
                // The click order is: an open search closes; otherwise a set back action runs and
                // ends the click; only then is search opened by focusing the field and asking for
                // the keyboard.
                if (it.isSearchOpen) {
                    it.closeSearch()
                } else {
                    if (it.hasBackAction) {
                        val backAction = it.onBackAction
                        // If hasBackAction is true but onBackAction is null, the click falls
                        // through to opening the search.
                        if (backAction != null) {
                            backAction.invoke()
                            return
                        }
                    }
                    val binding = it.binding
                    binding.topToolbarSearch.requestFocus()
                    var activity: Activity? = null
                    val ctx = it.context
                    // The keyboard is requested only when the view's context is itself an
                    // Activity. A wrapped context gets focus but no explicit keyboard request.
                    if (ctx is Activity) activity = ctx
                    activity?.let { act1 ->
                        val searchView = binding.topToolbarSearch
                        searchView.requestFocus()
                        val imm = act1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            24->{
                // Passes the most recent number of the call log to the callback
                val fragment = target as WidgetSettingsFragment
                val context = fragment.requireContext()
                // MultiActionCallback in mode 6 always gets a number and a found flag. An empty
                // string with false stands for no rows, a null cursor, or any exception, such as a
                // missing call-log permission.
                val callBack = MultiActionCallback(fragment, 6)
                try {
                    // Only the NUMBER column is requested, sorted newest first, so the first row
                    // is the latest call.
                    val cursor: Cursor?  = context.contentResolver.query(
                        android.provider.CallLog.Calls.CONTENT_URI,
                        arrayOf(android.provider.CallLog.Calls.NUMBER),
                        null, null, android.provider.CallLog.Calls.DATE + " DESC"
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        // A null number throws once the cursor is closed, and the catch then reports "" and false.
                        val number = cursor.getString(0)
                        cursor.close()
                        callBack.invoke(number!!, true)
                    } else {
                        cursor?.close()
                        callBack.invoke("", false)
                    }
                } catch (e: Exception) {
                    callBack.invoke("", false)
                }
            }
            else->{
                val controller = target as CallPopupController
                // The popup binding pair holds the content layout first and the popup view binding
                // second, and the casts below depend on that order.
                val popup = controller.binding
                val containerView = popup.second as PopupViewBinding
                val contentView = popup.first as ConstraintLayout

                (containerView.imageView as AppCompatImageView).isClickable = false

                // The image is made unclickable before the slide, so it takes no further taps
                // while leaving. The distance is the full device width from the system display
                // metrics, which moves the content completely off the right edge.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()

                // Animate X position from 0 → screenWidth
                ObjectAnimator.ofFloat(contentView, "translationX", 0f, screenWidth).apply {
                    duration = 600
                    start()

                    // AnimatorEndCallback in mode 2 is attached to this 600 ms slide with the
                    // controller as its target.
                    addListener(AnimatorEndCallback(controller,2))
                }
            }
        }
    }

}
