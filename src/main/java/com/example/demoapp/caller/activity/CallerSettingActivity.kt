/*
 * Shows and edits caller settings: four per-call-type flags (missed, completed, no answer,
 * unknown) and a reminder-notification flag, all kept as booleans through ComparisonUtils under
 * string keys. onCreate reads those keys into the switches, chooses between a single combined
 * call-information row (when every call type is off) and the per-type rows, and gives each row a
 * SettingsSwitchClickListener with a numeric flag. Flags 0 to 4 are the same numbers that
 * setCallTypeEnabled and showOptionsDialog switch on, so the numbering must stay in step across
 * all three places. onResume themes the screen only while overlay and phone-state permissions are
 * held, and closes the activity otherwise.
 */
package com.example.demoapp.caller.activity

import app.core.CallerSettingBinding
import app.core.MultiModeHolder
import androidx.appcompat.app.AlertDialog
import app.ui2.AppScreen
import app.utils.ComparisonUtils
import app.theme.ThemeColors
import androidx.core.content.ContextCompat
import app.types.PointerStyle
import caller.ui.SettingsSwitchClickListener
import caller.ui.DialogClickListener
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import com.facebook.appevents.g_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.appbar.MaterialToolbar

class CallerSettingActivity : AppScreen() {

    /**
     * Assigned in onCreate and read by onResume, updateViewVisibility and setCallTypeEnabled, so
     * calling any of them before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding:CallerSettingBinding
    companion object {
        /**
         * Row flag for the combined call-information row; in setCallTypeEnabled, 0 means apply the
         * value to all four call types, while flags 1 to 5 are written below as bare literals.
         */
        const val ALL_CALL_TYPES = 0
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        // Assigned before super.onCreate, so the superclass's onCreate already sees true when it
        // runs.
        useMaterialDesign = true
        super.onCreate(savedInstanceState)
        // Inflated first because every later step in onCreate reaches its views through binding.
        binding = CallerSettingBinding.inflate(layoutInflater)
        g_2.n(this, com.example.demoapp.R.string.caller_call_end)
        setContentView(binding.rootView)
        updateMaterialViews(binding.coordinatorRoot, binding.callerSettingsHolder, false)
        setupScrollListener(binding.settingsScrollView, binding.settingsToolbar)

        // Same test as updateViewVisibility: the combined row appears only when all four keys read
        // false. Example: missed off, completed on, the others off makes the whole condition
        // false, so the else branch shows the per-type rows. Both copies must change together or
        // the first render and later toggles will disagree.
        if (!ComparisonUtils.getBoolean(this,"isMissCall",true)&&
            !ComparisonUtils.getBoolean(this,"isCompletedCall",true)&&
            !ComparisonUtils.getBoolean(this,"isNoAnswerCall",true)&&
            !ComparisonUtils.getBoolean(this,"isUnKnownCall",true))
        {
            binding.settingsCallInformationLabel.visibility=View.VISIBLE
            binding.settingsCallInformationHolder.visibility=View.VISIBLE
            // The combined switch is never restored from storage; it starts unchecked in both
            // branches, and its row's listener is given flag 0.
            binding.callInformationSwitch.isChecked = false
            binding.settingsRemindersLabel.visibility=View.GONE
            binding.settingsMissedCallHolder.visibility=View.GONE
            binding.missedCallIcon.root.visibility=View.GONE
            binding.settingsCompletedCallHolder.visibility=View.GONE
            binding.completedCallIcon.root.visibility=View.GONE
            binding.settingsNoAnswerHolder.visibility=View.GONE
            binding.noAnswerIcon.root.visibility=View.GONE
            // Unknown caller has no icon line here, unlike the other three types, and
            // settingsReminderHolder is left untouched in both branches.
            binding.settingsUnknownCallerHolder.visibility=View.GONE
        }else{
            binding.settingsCallInformationLabel.visibility=View.GONE
            binding.settingsCallInformationHolder.visibility=View.GONE
            binding.callInformationSwitch.isChecked = false
            binding.settingsRemindersLabel.visibility=View.VISIBLE
            binding.settingsMissedCallHolder.visibility=View.VISIBLE
            binding.missedCallIcon.root.visibility=View.VISIBLE
            binding.settingsCompletedCallHolder.visibility=View.VISIBLE
            binding.completedCallIcon.root.visibility=View.VISIBLE
            binding.settingsNoAnswerHolder.visibility=View.VISIBLE
            binding.noAnswerIcon.root.visibility=View.VISIBLE
            binding.settingsUnknownCallerHolder.visibility=View.VISIBLE
        }


        // Each switch mirrors its stored key, read with true as the third argument; each if/else
        // pair amounts to calling setChecked with the boolean itself.
        if (ComparisonUtils.getBoolean(this, "isMissCall", true)) {
            binding.missedCallSwitch.setChecked(true)
        } else {
            binding.missedCallSwitch.setChecked(false)
        }
        if (ComparisonUtils.getBoolean(this, "isCompletedCall", true)) {
            binding.completedCallSwitch.setChecked(true)
        } else {
            binding.completedCallSwitch.setChecked(false)
        }
        if (ComparisonUtils.getBoolean(this, "isNoAnswerCall", true)) {
            binding.noAnswerSwitch.setChecked(true)
        } else {
            binding.noAnswerSwitch.setChecked(false)
        }
        if (ComparisonUtils.getBoolean(this, "isUnKnownCall", true)) {
            binding.unknownCallerSwitch.setChecked(true)
        } else {
            binding.unknownCallerSwitch.setChecked(false)
        }

        //  notification_for_reminders

        if (ComparisonUtils.getBoolean(this, "isNotificationForReminder", true)) {
            // isNotificationForReminder is a separate key that setCallTypeEnabled never writes and
            // the visibility logic never reads.
            binding.reminderSwitch.setChecked(true)
        } else {
            binding.reminderSwitch.setChecked(false)
        }

        /// Row click listeners

        binding.settingsCallInformationHolder.setOnClickListener(SettingsSwitchClickListener(this,ALL_CALL_TYPES))
        // Flags 1 to 4 match the when branches of setCallTypeEnabled and showOptionsDialog; flag 5
        // for the reminder row has no branch in either method.
        binding.settingsMissedCallHolder.setOnClickListener(SettingsSwitchClickListener(this,1))
        binding.settingsCompletedCallHolder.setOnClickListener(SettingsSwitchClickListener(this,2))
        binding.settingsNoAnswerHolder.setOnClickListener(SettingsSwitchClickListener(this,3))
        binding.settingsUnknownCallerHolder.setOnClickListener(SettingsSwitchClickListener(this,4))
        binding.settingsReminderHolder.setOnClickListener(SettingsSwitchClickListener(this,5))


    }


    override fun onResume() {
        super.onResume()

        // Rechecked on every resume, so coming back after overlay or READ_PHONE_STATE permission
        // has been revoked closes the screen; the toolbar and colors are applied only when both
        // are granted.
        if(Settings.canDrawOverlays(this) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED) {
            val toolbar: MaterialToolbar = binding.settingsToolbar
            // Set up here rather than in onCreate, so it runs again on each resume while
            // permissions hold.
            setupToolbar(toolbar, PointerStyle.Arrow, titleResId = com.example.demoapp.R.string.caller_cid)
            var callerSettingsHolder: LinearLayout = binding.callerSettingsHolder
            ThemeColors.applyBackground(this, callerSettingsHolder)

            // Colors are read from ThemeColors again on every resume rather than cached.
            listOf(binding.settingsCallInformationLabel,binding.settingsRemindersLabel,binding.reminderTextView).forEach {
                it.setTextColor(ThemeColors.accentColor(this))
            }
            // reminderSwitch is not in this list, so setColors is never called on it here.
            listOf(binding.missedCallSwitch,binding.completedCallSwitch,binding.noAnswerSwitch,binding.unknownCallerSwitch).forEach {
                it.setColors(
                    B_2.a(0.5F, ThemeColors.textColor(this)),
                    ThemeColors.accentColor(this)
                )
            }

        }else{
            // Either permission missing ends the activity instead of showing settings.
            finish()
        }
    }

    /**
     * Derives the layout from the four stored keys, not from the switches, so callers must store
     * the new value before calling it, as setCallTypeEnabled does.
     */
    fun updateViewVisibility() {
        val allCallTypesDisabled = !ComparisonUtils.getBoolean(this,"isMissCall",true) &&
                !ComparisonUtils.getBoolean(this,"isCompletedCall",true) &&
                !ComparisonUtils.getBoolean(this,"isNoAnswerCall",true) &&
                !ComparisonUtils.getBoolean(this,"isUnKnownCall",true)

        if (allCallTypesDisabled) {
            // Every call type is off: show the combined call information row
            binding.settingsCallInformationLabel.visibility = View.VISIBLE
            binding.settingsCallInformationHolder.visibility = View.VISIBLE
            // Cleared in both branches, so the combined switch always shows off after a refresh.
            binding.callInformationSwitch.isChecked = false

            // Hide the per-type rows
            binding.settingsRemindersLabel.visibility = View.GONE
            binding.settingsMissedCallHolder.visibility = View.GONE
            binding.missedCallIcon.root.visibility = View.GONE
            binding.settingsCompletedCallHolder.visibility = View.GONE
            binding.completedCallIcon.root.visibility = View.GONE
            binding.settingsNoAnswerHolder.visibility = View.GONE
            binding.noAnswerIcon.root.visibility = View.GONE
            binding.settingsUnknownCallerHolder.visibility = View.GONE


        } else {
            // At least one call type is on: hide the combined call information row
            binding.settingsCallInformationLabel.visibility = View.GONE
            binding.settingsCallInformationHolder.visibility = View.GONE
            binding.callInformationSwitch.isChecked = false

            // Show the per-type rows
            binding.settingsRemindersLabel.visibility = View.VISIBLE
            binding.settingsMissedCallHolder.visibility = View.VISIBLE
            binding.missedCallIcon.root.visibility = View.VISIBLE
            binding.settingsCompletedCallHolder.visibility = View.VISIBLE
            binding.completedCallIcon.root.visibility = View.VISIBLE
            binding.settingsNoAnswerHolder.visibility = View.VISIBLE
            binding.noAnswerIcon.root.visibility = View.VISIBLE
            binding.settingsUnknownCallerHolder.visibility = View.VISIBLE

        }
    }

     /**
      * Builds a themed AlertDialog on a MultiModeHolder layout whose title depends on flag: 1
      * missed, 2 completed, 3 no answer, 4 unknown; any other flag leaves the title as inflated.
      * The message is the same reminder-permission text for every flag.
      */
     fun showOptionsDialog(flag:Int)
    {
        val settingsAlertBinding = MultiModeHolder.inflate(layoutInflater)

        val backgroundColor = ThemeColors.backgroundColor(this)
        settingsAlertBinding.primary.setBackgroundColor(backgroundColor)
        val textColor = ThemeColors.textColor(this)
        settingsAlertBinding.quinary.setTextColor(textColor)
        settingsAlertBinding.secondary.setTextColor(ThemeColors.textColor(this))
        settingsAlertBinding.quaternary.setTextColor(B_2.a(0.5F, ThemeColors.textColor(this)))
        settingsAlertBinding.tertiary.apply {
            setTextColor(ThemeColors.backgroundColor(this@CallerSettingActivity))
            backgroundTintList= ColorStateList.valueOf(ThemeColors.accentColor(this@CallerSettingActivity))
        }
        // Created before the listeners are attached because both DialogClickListener instances
        // receive this dialog.
        val dialog = AlertDialog.Builder(this).setView(settingsAlertBinding.primary).create()


        when(flag){
            3 -> {
                settingsAlertBinding.quinary.text = resources.getString(com.example.demoapp.R.string.title_no_answered_call_permission)
            }
            2 -> {
                settingsAlertBinding.quinary.text = resources.getString(com.example.demoapp.R.string.title_completed_calls_permission)
            }
            1 -> {
                settingsAlertBinding.quinary.text = resources.getString(com.example.demoapp.R.string.title_missed_calls_permission)
            }
            4 -> {
                settingsAlertBinding.quinary.text = resources.getString(com.example.demoapp.R.string.title_unknown_number_permission)
            }}

        settingsAlertBinding.secondary.text = resources.getString(com.example.demoapp.R.string.msg_alert_reminder_permission)
        settingsAlertBinding.quaternary.setOnClickListener(DialogClickListener(dialog,this,flag))
        // tertiary's listener is built with a different argument order and an extra literal 1,
        // which is all that separates its construction from quaternary's here.
        settingsAlertBinding.tertiary.setOnClickListener(DialogClickListener(this,flag,dialog,1))


        dialog.show()
    }

     /**
      * Stores a call-type toggle, keeps the matching switch in step, then refreshes visibility.
      * Example: setCallTypeEnabled(0, false) stores false under isMissCall, isCompletedCall,
      * isNoAnswerCall and isUnKnownCall, unchecks the four switches, and updateViewVisibility then
      * shows only the combined row. Flags outside 0 to 4, including 5, match no branch and do
      * nothing.
      */
     fun setCallTypeEnabled(flag: Int, isSwitchOn: Boolean) {
        when(flag){

            0 -> {
                // Update all the switches
                with(ComparisonUtils){
                    storeBoolean(this@CallerSettingActivity, "isMissCall", isSwitchOn)
                    binding.missedCallSwitch.setChecked(isSwitchOn)
                    storeBoolean(this@CallerSettingActivity, "isCompletedCall", isSwitchOn)
                    binding.completedCallSwitch.setChecked(isSwitchOn)
                    storeBoolean(this@CallerSettingActivity, "isNoAnswerCall", isSwitchOn)
                    binding.noAnswerSwitch.setChecked(isSwitchOn)
                    storeBoolean(this@CallerSettingActivity, "isUnKnownCall", isSwitchOn)
                    binding.unknownCallerSwitch.setChecked(isSwitchOn)
                }

                // Update the visibility of views based on the state of the switches
                updateViewVisibility()
            }
            // Turning off the last enabled type, for example flag 1 with false while the other
            // three keys are already false, makes updateViewVisibility hide the per-type rows and
            // show the combined row.
            1 -> {
                ComparisonUtils.storeBoolean(this,"isMissCall",isSwitchOn)
                binding.missedCallSwitch.setChecked(isSwitchOn)
                // Update the visibility of views based on the state of the switches
                updateViewVisibility()
            }
            2 -> {
                ComparisonUtils.storeBoolean(this,"isCompletedCall",isSwitchOn)
                binding.completedCallSwitch.setChecked(isSwitchOn)
                // Update the visibility of views based on the state of the switches
                updateViewVisibility()
            }
            3 -> {
                ComparisonUtils.storeBoolean(this,"isNoAnswerCall",isSwitchOn)
                binding.noAnswerSwitch.setChecked(isSwitchOn)
                // Update the visibility of views based on the state of the switches
                updateViewVisibility()
            }
            4 -> {
                ComparisonUtils.storeBoolean(this,"isUnKnownCall",isSwitchOn)
                binding.unknownCallerSwitch.setChecked(isSwitchOn)
                // Update the visibility of views based on the state of the switches
                updateViewVisibility()
            }
        }

    }


}
