/*
 * Runs one of many small callbacks picked by actionIndex, and each treats target and the argument
 * as the concrete types that index expects. Most indexes take a freshly built AlertDialog and pass
 * it to DialogHelper.setupDialog with the owner's activity. Some of them then store the dialog on
 * the owner, open the keyboard on a field, or replace a button's click listener. Other indexes
 * finish picker activities with a result, set a widget's background alpha, turn a fetched list
 * into adapter rows, or open the day view from the week view. Every path returns Unit except index
 * 6, which returns a label string.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import adapters.DetailedItemOwner
import adapters.EventComparator
import ads.NativeAdViewBinding
import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventTypePickerActivity
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SelectTimeZoneActivity
import com.ralrazo.event.planner.reminder.activities.SnoozeReminderActivity
import com.ralrazo.event.planner.reminder.activities.WidgetDateConfigureActivity
import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity
import com.google.android.gms.internal.ads.Lq
import com.google.android.gms.internal.ads.Qc
import com.google.android.gms.internal.ads.je
import components.AdLayoutStyler
import components.ConfirmationDialog
import app.calendar.prompt.DialogDismissListener
import components.EventTypeDialog
import components.InfoDialog
import components.SimpleDialog
import databinding.EventTypeDialogBinding
import app.binding.SettingsFragmentBinding
import databinding.TextInputEditBinding
import dialogs.CustomPeriodDialog
import dialogs.DialogHolder
import extensions.AppDataStore
import fragments.DayViewShopping
import fragments.MonthViewShopping
import fragments.OverviewFragment
import fragments.TasksViewFragment
import fragments.TypeColorsFragment
import fragments.WeekViewShopping
import fragments.YearViewShopping
import app.ui.callbacks2.EventUtils
import helpers.TasksHelper
import app.ui.callbacks2.TimeUtils
import importing.ImportDialog
import keyboard.KeyboardUtils
import models.DayEntry
import app.models.SectionItem as DaySection
import models.DetailedItem
import models.ListEventItem
import app.models.DayItem as SectionHeader
import models.TimeZone
import models.TypeEntry
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import pickers.SelectCalendarDialog
import selection.SelectTypeDialog
import app.types.Dispatcher
import app.model.descriptors.PhoneNumberDescriptor
import ui.DialogHelper
import utils.SettingsHelper
import views.ViewExtensions

/**
 * A wrong target or argument type for the chosen index fails at the cast with ClassCastException.
 * Each instance holds one fixed index, so one class can serve many call sites.
 */
class MultiActionListener(val target: Any, val actionIndex: Int) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val c = target
        when (actionIndex) {
            0 -> {
                // EventTypePickerActivity logic
                val insertedId = o as Int
                val activity = c as EventTypePickerActivity
                // An id of 0 starts a new event, and an id equal to pickerType starts a task for
                // today. Any other id starts nothing, and the activity finishes in every case.
                if (insertedId == 0) {
                    AppDataStore.launchNewEvent(activity, null, 3)
                } else if (insertedId == activity.pickerType) {
                    AppDataStore.launchNewTask(activity, TimeUtils.getTodayCode(), false)
                }
                activity.finish()
            }
            1 -> {
                // SelectTimeZoneActivity logic
                val activity = c as SelectTimeZoneActivity
                SettingsHelper.hideKeyboard(activity)
                // The chosen zone goes back in the "time_zone" extra with RESULT_OK, and finish
                // delivers it to the caller.
                val intent = Intent()
                intent.putExtra("time_zone", o as TimeZone)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            2 -> {
                val accounts = o as ArrayList<*>
                val binding = c as SettingsFragmentBinding
                // The quick-filter holder is hidden when the list has fewer than two entries: size
                // 1 hides it, size 2 shows it.
                ViewExtensions.beGoneIf(binding.settingsManageQuickFilterEventTypesHolder, accounts.size < 2)
            }
            3 -> {
                // SnoozeReminderActivity logic
                val snoozeDelay = (o as Number).toInt()
                val activity = c as SnoozeReminderActivity
                // The snooze delay is not applied here; it is handed to Dispatcher inside
                // ActivityActionLambda.
                Dispatcher.execute(ActivityActionLambda(activity, snoozeDelay))
            }
            4 -> {
                // WidgetDateConfigureActivity logic
                val progress = (o as Number).toInt() / 100f
                val activity = c as WidgetDateConfigureActivity
                activity.bgAlpha = progress
                activity.updateBackground()
            }
            5 -> {
                // WidgetMonthlyConfigureActivity logic
                val progress = (o as Number).toInt() / 100f
                val activity = c as WidgetMonthlyConfigureActivity
                activity.bgAlpha = progress
                activity.updateBackground()
            }
            6 -> {
                // item must be a valid index into names, or the lookup throws.
                val item = (o as Number).toInt()
                val descriptor = c as PhoneNumberDescriptor
                // The only branch with a non-Unit result: the label is "names[item]: " followed by
                // d(item).a().
                return descriptor.names[item] + ": " + descriptor.d(item).a()
            }
            7 -> {
                // DetailedItemOwner logic
                val queryResult = o as ArrayList<*>
                val newItems = ArrayList<Any>(queryResult.size)
                val owner = c as DetailedItemOwner
                val reverseSort = AppDataStore.getConfig(owner.context).isReverseSort()
                val baseComparator = SortComparator2(3)
                val chained = ChainedComparator(baseComparator, 4)
                val chained2 = ChainedComparator(chained, 5)
                // Sorting uses EventComparator over a chain of three comparators, with reverseSort
                // from the app config. The grouping below compares each item only with the one
                // before it, so it depends on this order.
                val sorted = queryResult.sortedWith(EventComparator(chained2, reverseSort, 0))

                // today is compared directly with each startTs below, so both must be in the same
                // unit.
                val today = EventUtils.currentEpochSeconds()
                val todayCode = TimeUtils.getDayCodeFromTS(today)
                val context = owner.context
                val todayString = TimeUtils.formatDate(context, todayCode, true)

                // Both trackers start empty and then hold the previous item's label and day code.
                var lastHeader = ""
                var lastHeaderCode = ""

                for (curItem in sorted as List<DetailedItem>) {
                    val curItemCode = TimeUtils.getDayCodeFromTS(curItem.startTs)
                    val curHeader = TimeUtils.getHeaderLabel(context, curItemCode)
                    // A header row is added only when the label differs from the previous item's,
                    // so consecutive items with equal labels share one header.
                    if (curHeader != lastHeader) {
                        newItems.add(SectionHeader(curHeader))
                        lastHeader = curHeader
                    }

                    // Day sections follow the day code, separately from headers. Two items on day
                    // A and one on day B give: section A, two event rows, section B, one event
                    // row, plus header rows wherever the label changes.
                    if (curItemCode != lastHeaderCode) {
                        val weekDay = TimeUtils.formatDayCode(curItemCode)
                        // Past is only set for days other than today whose first item starts
                        // before now.
                        val isToday = curItemCode == todayCode
                        val isPastEvent = !isToday && curItem.startTs < today
                        newItems.add(DaySection(weekDay, curItemCode, isToday, isPastEvent))
                        lastHeaderCode = curItemCode
                    }

                    // A null id throws NullPointerException here and aborts the whole list,
                    // leaving owner.items unchanged.
                    val id = curItem.id!!
                    val startTS = curItem.startTs
                    val endTS = curItem.endTs
                    val title = curItem.title
                    val location = curItem.location
                    val isAllDay = curItem.isAllDay()
                    val color = curItem.color
                    val description = curItem.description
                    val isTask = curItem.isTask()
                    // Any positive repeatInterval marks the row repeatable; 0 or less does not.
                    val isRepeatable = curItem.repeatInterval > 0
                    val isTaskCompleted = curItem.isTaskCompleted()
                    val isPast = curItem.isPastEvent()
                    val isDeclined = curItem.isDeclined()
                    newItems.add(ListEventItem(id, startTS, endTS, title, location, isAllDay, color, description, isTask, isRepeatable, isTaskCompleted, isPast, isDeclined))
                }
                // The new list replaces owner.items in a single assignment, after all rows are
                // built.
                owner.items = newItems
            }
            8 -> {
                val alertDialog = o as AlertDialog
                val dh = c as DialogHolder
                // The dialog is stored on the holder before setup. Reading the lazy binding then
                // provides the custom repeat interval field that gets the keyboard.
                dh.dialog = alertDialog
                DialogHelper.setupDialog(alertDialog, dh.activity as Activity)
                val etb = (dh.bindingLazy as Lazy<*>).value as TextInputEditBinding
                KeyboardUtils.showKeyboard(alertDialog, etb.dialogCustomRepeatIntervalValue)
            }
            9 -> {
                val alertDialog = o as AlertDialog
                val periodDialog = c as CustomPeriodDialog
                // Same sequence as index 8 for the custom period dialog, with the keyboard on its
                // period value field.
                periodDialog.dialog = alertDialog
                DialogHelper.setupDialog(alertDialog, periodDialog.activity as Activity)
                val binding = periodDialog.binding()
                KeyboardUtils.showKeyboard(alertDialog, binding.dialogCustomPeriodValue)
            }
            10 -> {
                val alertDialog = o as AlertDialog
                val holder = c as Qc
                holder.d = alertDialog
                DialogHelper.setupDialog(alertDialog, holder.b as Activity)
            }
            11 -> {
                val holder = o as NativeAdViewBinding
                val adapter = c as AdLayoutStyler
                val color = adapter.context.getDrawable(R.drawable.color_option)
                val elementDrawer = holder.callToAction
                // Only the call-to-action element of the ad view passed in is restyled, with its
                // background and text colour.
                elementDrawer.background = color
                elementDrawer.setTextColor(adapter.context.getColor(R.color.dark_grey))
            }
            12 -> {
                val alertDialog = o as AlertDialog
                val typeDialog = c as EventTypeDialog
                DialogHelper.setupDialog(alertDialog, typeDialog.activity as Activity)
                val typeTitle = ((typeDialog.bindingLazy as Lazy<*>).value as EventTypeDialogBinding).typeTitle
                KeyboardUtils.showKeyboard(alertDialog, typeTitle)
                // -1 is DialogInterface.BUTTON_POSITIVE. Setting its listener on the shown dialog
                // replaces the default handler that dismisses it, so closing is left to
                // DialogButtonClickListener.
                alertDialog.getButton(-1).setOnClickListener(DialogButtonClickListener(typeDialog, 6, alertDialog))
            }
            13 -> {
                val alertDialog = o as AlertDialog
                val selectDialog = c as SelectCalendarDialog
                selectDialog.dialog = alertDialog
                DialogHelper.setupDialog(alertDialog, selectDialog.activity as Callback)
                // window!! throws NullPointerException if the dialog has no window.
                val window = alertDialog.window!!
                window.setSoftInputMode(3)
                alertDialog.setOnDismissListener(DialogDismissListener(selectDialog, 0))
            }
            14 -> {
                val alertDialog = o as AlertDialog
                val selectDialog = c as SelectTypeDialog
                DialogHelper.setupDialog(alertDialog, selectDialog.activity as Callback)
                // Same positive-button override as index 12, here with index 8.
                alertDialog.getButton(-1).setOnClickListener(DialogButtonClickListener(selectDialog, 8, alertDialog))
            }
            15 -> {
                val alertDialog = o as AlertDialog
                val confirmationDialog = c as ConfirmationDialog
                DialogHelper.setupDialog(alertDialog, confirmationDialog.activity as Callback)
                alertDialog.getButton(-1).setOnClickListener(DialogButtonClickListener(alertDialog, 10, confirmationDialog))
            }
            16 -> {
                val alertDialog = o as AlertDialog
                val importDialog = c as ImportDialog
                DialogHelper.setupDialog(alertDialog, importDialog.activity as Activity)
                // -3 is DialogInterface.BUTTON_NEUTRAL. Its listener is replaced with
                // ActionClickListener index 8, so a tap on it no longer dismisses the dialog by
                // default.
                alertDialog.getButton(-3).setOnClickListener(ActionClickListener(importDialog, 8))
            }
            17 -> {
                val alertDialog = o as AlertDialog
                val holder = c as Lq
                DialogHelper.setupDialog(alertDialog, holder.c as Activity)
            }
            18 -> {
                val alertDialog = o as AlertDialog
                val holder = c as je
                DialogHelper.setupDialog(alertDialog, holder.c as Callback)
            }
            19 -> {
                val alertDialog = o as AlertDialog
                val simpleDialog = c as SimpleDialog
                simpleDialog.dialog = alertDialog
                DialogHelper.setupDialog(alertDialog, simpleDialog.activity)
            }
            20 -> {
                val alertDialog = o as AlertDialog
                val dh = c as DialogHolder
                dh.dialog = alertDialog
                DialogHelper.setupDialog(alertDialog, dh.activity as Callback)
            }
            21 -> {
                val alertDialog = o as AlertDialog
                val infoDialog = c as InfoDialog
                DialogHelper.setupDialog(alertDialog, infoDialog.activity)
            }
            22 -> {
                val alertDialog = o as AlertDialog
                // Indexes 22, 23, 25, 27 and 28 share this shape: the fragment's S() result is
                // passed as the second argument to setupDialog.
                DialogHelper.setupDialog(alertDialog, (c as DayViewShopping).S())
            }
            23 -> {
                val alertDialog = o as AlertDialog
                DialogHelper.setupDialog(alertDialog, (c as MonthViewShopping).S())
            }
            24 -> {
                val data = o as DayEntry
                // The week view's p() result must be a MainActivity. The last element of its
                // fragments list is treated as the view on top.
                val activity = (c as WeekViewShopping).p() as MainActivity
                // The day code is parsed in UTC with pattern YYYYMMdd and formatted back with the
                // same pattern. A code that doesn't parse makes Joda throw
                // IllegalArgumentException before any fragment is created.
                val time = DateTimeFormat.forPattern("YYYYMMdd").withZone(DateTimeZone.UTC).parseDateTime(data.dayCode)
                val mBottomRLayouts = activity.fragments
                // open the day view unless it is already on top
                if (mBottomRLayouts.lastOrNull() !is DayViewShopping) {
                    val frag = DayViewShopping()
                    // The fragment joins the list before the transaction and is taken off it
                    // again when the commit throws.
                    mBottomRLayouts.add(frag)
                    val bundle = Bundle()
                    bundle.putString("day_code", time.toString("YYYYMMdd"))
                    frag.arguments = bundle
                    try {
                        val fragmentManager = activity.supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.add(R.id.dayViewShopping, frag)
                        transaction.commit()
                        // onFragmentAdded runs only when commit returns without throwing.
                        activity.onFragmentAdded()
                    } catch (ignore: Exception) {
                        mBottomRLayouts.remove(frag)
                    }
                }
            }
            25 -> {
                val alertDialog = o as AlertDialog
                DialogHelper.setupDialog(alertDialog, (c as YearViewShopping).S())
            }
            26 -> {
                val items = o as ArrayList<*>
                // Each entry is written to colorsById under its id. A null id throws
                // NullPointerException at that entry, after the earlier entries have been written.
                items.map { item ->
                    val entry = item as TypeEntry
                    (c as TypeColorsFragment).colorsById.h(entry.id!!, entry.color)
                }
            }
            27 -> {
                val alertDialog = o as AlertDialog
                DialogHelper.setupDialog(alertDialog, (c as OverviewFragment).S())
            }
            28 -> {
                val alertDialog = o as AlertDialog
                DialogHelper.setupDialog(alertDialog, (c as TasksViewFragment).S())
            }
            else -> {
                val tasks = o as ArrayList<*>
                val tasksHelper = c as TasksHelper
                // The items are replaced before refresh(true), so the refresh works from the new
                // list.
                tasksHelper.items = tasks
                tasksHelper.refresh(true)
            }
        }
        // Unit is the result for every index except 6, which returns early with its label.
        return Unit
    }
}
