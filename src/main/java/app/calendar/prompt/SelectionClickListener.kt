/*
 * Handles a dialog button click by switching on kind and casting target to the object that kind
 * expects. Each kind must be paired with its matching target type, or the cast throws. Most
 * branches read the choice from the target's views and pass it to a callback stored on the target,
 * usually dismissing a dialog around that call. Other branches open system settings or a store
 * page, copy crash details, or save preferences. The DialogInterface argument is used only by kind
 * 7, and which is never read.
 */
package app.calendar.prompt

import app.eventtypes.FilterEventTypeAdapter
import androidx.appcompat.app.AlertDialog as ModalDialog
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import base.BaseScreen
import app.ui.callbacks.ServiceBridge
import com.example.base_module.customActivityOnCrash.activity.DefaultErrorActivity
import com.example.base_module.views.MyAppCompatSwitch
import com.facebook.login.i_2
import com.google.android.gms.internal.ads.Lq
import com.google.android.gms.internal.ads.Qc
import com.google.android.gms.internal.ads.je
import com.google.android.gms.internal.ads.sl
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.material.textfield.TextInputEditText
import crashreport.CrashDetails
import databinding.DialogCustomRepeatIntervalBinding
import databinding.DialogFilterEventTypesBinding
import databinding.DialogRadioChoiceBinding
import databinding.DialogSwitchListBinding
import datastore.AppDataStore
import holders.ActionDialogHolder
import pickers.ListDialog
import pickers.PromptDialog
import app.reminder.StorageActionHandler
import app.types.AppConfig
import app.common.ComparisonUtils
import viewholders.IntervalViews
import widget.ButtonClickListener
import dialogs.CustomPeriodDialog as EventQuery

class SelectionClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Dismisses the stored dialog first, then runs the stored no-argument action.
            19 -> {
                val dlg = target as I1_2
                (dlg.d as ModalDialog?)?.dismiss()
                (dlg.c as () -> Unit).invoke()
            }
            18 -> {
                // Treats the click as a cancel: it reports an empty string, 0 and false to the
                // listener, then dismisses.
                val prompt = target as PromptDialog
                prompt.listener.onResult("", 0, false)
                prompt.dialog?.dismiss()
            }
            17 -> (target as sl).i(false)
            16 -> {
                // When isConfirmable is false nothing happens, not even dismissal; otherwise the
                // value of the item at checkedIndex goes to the callback.
                val dlg = target as ListDialog
                val pos = dlg.checkedIndex
                if (dlg.isConfirmable) {
                    val select = dlg.items[pos].value
                    dlg.callback.invoke(select)
                    dlg.dialog?.dismiss()
                }
            }
            15 -> {
                val bridge = target as ServiceBridge
                // The keyboard is hidden first. The market URL is tried, and if launching it
                // throws, the URL from the string resource is opened instead.
                val act = bridge.host as Activity
                AppConfig.hideKeyboard(act)
                try {
                    AppConfig.launchUrl(act, "market://details?id=com.ralrazo")
                } catch (e: Exception) {
                    AppConfig.launchUrl(act, act.getString(2131953392))
                }
            }
            14 -> {
                val act = target as Activity
                // Targets the system details screen for this app's own package; any exception from
                // starting it becomes an error toast.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", act.packageName, null)
                }
                try {
                    act.startActivity(intent)
                } catch (e: Exception) {
                    ComparisonUtils.showErrorToast(act, e)
                }
            }
            13 -> {
                val v = target as EventQuery
                val fields = v.views as IntervalViews
                val primaryValue =
                    com.bumptech.glide.d_2.g(fields.valueInput as TextInputEditText)
                val reminderType =
                    (fields.unitGroup as RadioGroup).checkedRadioButtonId
                // multiplier in seconds for the checked unit
                val multiplier = when (reminderType) {
                    2131362361 -> 86_400
                    2131362365 -> 3_600
                    2131362366 -> 60
                    else -> 1
                }
                // Empty input counts as 0 and non-numeric text makes toInt throw. For example, 2
                // with the 3_600 unit gives 7200, and with no listed unit checked the multiplier
                // is 1.
                val timeInMillis = primaryValue.ifEmpty { "0" }.toInt() * multiplier
                (v.callback as (Int) -> Unit).invoke(timeInMillis)
                AppConfig.hideKeyboard(v.activity as Activity)
                (v.dialog as ModalDialog?)?.dismiss()
            }

            12 -> {
                // Follows the same dismiss-then-run order as kind 11, using the handler's state
                // and helper.
                val handler = target as StorageActionHandler
                (handler.state as ModalDialog?)?.dismiss()
                (handler.helper as () -> Unit).invoke()
            }

            11 -> {
                val v = target as ButtonClickListener
                (v.dialog as ModalDialog?)?.dismiss()
                (v.callback as () -> Unit).invoke()
            }

            10 -> {
                val v = target as DefaultErrorActivity
                // Copies the details built from this activity's intent to the clipboard, with a
                // label from a string resource, then shows a short toast.
                val cm = v.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        v.getString(2131952267),
                        CrashDetails.getErrorDetails(
                            v,
                            v.intent
                        )
                    )
                )
                Toast.makeText(v, 2131952269, Toast.LENGTH_SHORT)
                    .show()
            }

            9 -> {
                val dialogData = target as BirthdayDialog
                // Unset slots hold -1; they are dropped, the rest are sorted ascending, and the
                // list is padded back to three with -1. For example, (30, -1, 10) becomes [10, 30,
                // -1] and is stored as "10,30,-1".
                val reminders =
                    arrayListOf(
                        dialogData.firstReminder,
                        dialogData.secondReminder,
                        dialogData.thirdReminder
                    ).filter { it != -1 }
                val sortedReminders =
                    reminders.sorted()
                val reminderOne =
                    sortedReminders.getOrNull(0) ?: -1
                val reminderTwo =
                    sortedReminders.getOrNull(1) ?: -1
                val reminderThree =
                    sortedReminders.getOrNull(2) ?: -1
                val idsOfActiveReminders = arrayListOf(reminderOne, reminderTwo, reminderThree)
                val context: BaseScreen = dialogData.activity
                // Type 1 writes the birthday keys and 2 the anniversary keys. Any other type saves
                // nothing, but the callback below still gets the sorted list.
                when (dialogData.type) {
                    1 -> {
                        AppDataStore.config(context).prefs.edit()
                            .putBoolean("add_birthdays_automatically", dialogData.addAutomatically).apply()
                        AppDataStore.config(context).prefs.edit()
                            .putString(
                                "birthday_reminders",
                                idsOfActiveReminders.joinToString(",")
                            )
                            .apply()
                    }

                    2 -> {
                        AppDataStore.config(context).prefs.edit()
                            .putBoolean("add_anniversaries_automatically", dialogData.addAutomatically).apply()
                        AppDataStore.config(context).prefs.edit()
                            .putString(
                                "anniversary_reminders",
                                idsOfActiveReminders.joinToString(",")
                            )
                            .apply()
                    }
                }
                dialogData.callback.invoke(idsOfActiveReminders)
            }

            8 -> {
                val v = target as ButtonClickListener
                // The adapter's checked ids become strings in a HashSet, so order is lost and
                // duplicates merge before the callback and dismissal.
                val binding = (v.bindingLazy as Lazy<DialogFilterEventTypesBinding>).value
                val adapter = binding.filterEventTypesList.adapter as FilterEventTypeAdapter
                val displayedTypeIds = adapter.checkedIds.asSequence().map { it }.toMutableList()
                val displayedTypeIdsStr =
                    displayedTypeIds.map { it.toString() }
                (v.callback as (Any) -> Unit).invoke(
                    displayedTypeIdsStr.toHashSet()
                )
                (v.dialog as ModalDialog?)?.dismiss()
            }

            7 -> {
                val handler = target as StorageActionHandler
                (handler.helper as (Int) -> Unit).invoke(0)
                dialog?.dismiss()
            }

            6 -> {
                val v = target as je
                val activeCalendarIds = ArrayList<Int>()
                // The range includes childCount; getChildAt returns null there, so the
                // RelativeLayout check skips it. Each row whose first child is a checked switch
                // adds that switch's Int tag.
                for (i in 0..v.j().calendarsHolder.childCount) {
                    val holder = v.j().calendarsHolder.getChildAt(i)
                    if (holder is RelativeLayout) {
                        val isActiveSwitch =
                            holder.getChildAt(0) as? MyAppCompatSwitch
                        isActiveSwitch?.let {
                            if (isActiveSwitch.isChecked) {
                                activeCalendarIds.add(isActiveSwitch.tag as Int)
                            }
                        }
                    }
                }

                // Saved comma-joined: tags 3 and 7 give "3,7", and no checked rows give an empty
                // string.
                AppDataStore.config(v.c as BaseScreen)
                    .prefs.edit()
                    .putString(
                        "caldav_synced_calendar_ids",
                        TextUtils.join(",", activeCalendarIds)
                    )
                    .apply()

                (v.d as () -> Unit).invoke()
            }

            5 -> {
                val v = (target as Lq)
                val binding = v.e as Lazy<DialogSwitchListBinding>
                var newFlag = 0
                // Adds up the ids of the checked switches; for example, ids 1 and 4 give 5. This
                // branch does not dismiss.
                for (i in 0 until binding.value.switchHolder.childCount) {
                    val view = binding.value.switchHolder.getChildAt(i)
                    if (view is MyAppCompatSwitch) {
                        if (view.isChecked)
                            newFlag = newFlag.plus(view.id)
                    }
                }
                (v.d as (Int) -> Unit).invoke(newFlag)
            }

            4 -> {
                val v = target as RepeatDialog
                val val1 =
                    v.binding().radioGroup.checkedRadioButtonId
                // The first listed id passes the existing currentValue and the second passes 0.
                // Any other choice turns the typed count negative, so "3" becomes -3, while empty
                // input gives 0.
                when (val1) {
                    2131363133 -> v.callback.invoke(v.currentValue)
                    2131363132 -> v.callback.invoke(0L)
                    else -> {
                        val repeatCount =
                            com.bumptech.glide.d_2.g(v.binding().repeatTypeCount)
                        val postFix = if (repeatCount.isNotEmpty()) "-$repeatCount" else "0"
                        v.callback.invoke(postFix.toLong())
                    }
                }
                v.dialog?.dismiss()
            }

            3 -> {
                // Runs the stored action and dismisses nothing itself.
                val holder = target as ActionDialogHolder
                (holder.action as () -> Unit).invoke()
            }

            2 -> {
                // Dismisses before the mapped choice reaches the callback.
                val v = target as Qc
                // the first option maps to 2, the second to 1, anything else to 0
                val selection =
                    when ((v.f as Lazy<DialogRadioChoiceBinding>).value.choiceGroup.checkedRadioButtonId) {
                        2131362324 -> 2
                        2131362326 -> 1
                        else -> 0
                    }
                (v.d as ModalDialog?)?.dismiss()
                (v.c as (Int) -> Unit).invoke(selection)
            }

            1 -> {
                val v = target as EventQuery
                val primaryValue =
                    com.bumptech.glide.d_2.g(v.periodBinding().dialogCustomPeriodValue)
                val reminderType =
                    v.periodBinding().periodUnitGroup.checkedRadioButtonId
                // An unchecked or unlisted unit falls to 2_592_000. For example, 2 with the
                // 604_800 unit gives 1_209_600; very large counts wrap around on Int overflow.
                val multiplier = when (reminderType) {
                    2131362361 -> 86_400
                    2131362370 -> 604_800
                    else -> 2_592_000
                }
                val timeInMillis =
                    (if (primaryValue.isNotEmpty()) primaryValue else "0").toInt() * multiplier
                (v.callback as (Int) -> Unit).invoke(timeInMillis)
                AppConfig.hideKeyboard(v.activity as Activity)
                (v.dialog as ModalDialog?)?.dismiss()
            }

            0 -> {
                val v = target as ButtonClickListener
                val binding = (v.bindingLazy as Lazy<DialogCustomRepeatIntervalBinding>).value
                val primaryValue =
                    com.bumptech.glide.d_2.g(binding.dialogCustomRepeatIntervalValue)
                val reminderType =
                    binding.intervalUnitGroup.checkedRadioButtonId
                // 86_400 is the fallback when none of the listed units is checked. For example, 3
                // with the 604_800 unit gives 1_814_400.
                val multiplier = when (reminderType) {
                    2131362370 -> 604_800
                    2131362367 -> 2_592_001
                    2131362371 -> 31_536_000
                    else -> 86_400
                }
                val timeInMillis =
                    (if (primaryValue.isNotEmpty()) primaryValue else "0").toInt() * multiplier
                (v.callback as (Int) -> Unit).invoke(timeInMillis)
                AppConfig.hideKeyboard(v.activity as Activity)
                (v.dialog as ModalDialog?)?.dismiss()
            }

            else -> {
                // Any kind outside 0 to 19 lands here and needs an i_2 target. The content view is
                // replaced every time, but n0 runs only when A0 is non-null.
                val loginDialog = target as i_2
                val view = loginDialog.g0(false)
                loginDialog.l0?.setContentView(view)
                val request = loginDialog.A0
                if (request != null) {
                    loginDialog.n0(request)
                }
            }
        }
    }
}
