/*
 * Click listener that dispatches on mode to one of eight handlers: removing or configuring an
 * event attendee, choosing a settings value, showing an event type's overflow menu, validating and
 * starting an events export, selecting a paywall plan, creating a folder, and opening a folder
 * browser. The three stored objects have no fixed meaning; each branch casts them to the types it
 * needs, so callers must supply matching objects for the mode. Most branches validate input, show
 * a toast on failure, and pass the real work to dialogs, background actions or callbacks.
 */
package app.ui.callbacks

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.example.base_module.models.PaywallAllDataModel
import com.google.android.gms.internal.ads.sl
import com.google.android.material.textfield.TextInputEditText
import app.attendees.EventItem
import app.backup.EventTypeItemBinding
import app.backup.ExportEventsDialog
import app.binding.SettingsFragmentBinding
import app.calendar.prompt.AutoBackupSaveAction
import app.common.AdsUtils
import app.dialog.DocumentBrowseState
import app.dialog.FolderCreatedCallback
import app.dialog.ScanActivity
import app.eventtypes.EventTypeAdapter
import app.eventtypes.EventTypeMenuListener
import app.events.MultiPurposeHolder
import app.extensions.CalendarExtensions
import app.files.FileUtils
import app.folders.Component
import app.items.RadioItem
import app.models.ContactEntry
import app.models.EventType
import app.paywall.PaywallPlanAdapter
import app.binding.DialogBinding
import app.ui2.AppScreen
import app.storage.DocumentUtils
import app.storage.StorageAccessUtils
import app.theme.ThemeUtils
import app.types.Dispatcher
import app.ui.UiHolder
import views.ViewExtensions
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The parameters run third, first, second, so the secondary constructor reorders its arguments to
 * fit.
 */
class MultiClickListener(
    private val third: Any,
    private val first: Any,
    private val second: Any,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Builds the attendee-options listener: holder goes to third, activity to first, attendee to
     * second, with mode 1.
     */
    constructor(
        activity: EventActivity,
        attendee: ContactEntry,
        holder: EventItem,
    ) : this(holder, activity, attendee, 1)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val attendeeHolder = third as EventItem
                val activity = first as EventActivity
                val dismissView: View = second as ImageView
                val root = attendeeHolder.root as RelativeLayout
                // The row is hidden at once. The selection list is then rebuilt as a new list
                // rather than edited in place.
                ViewExtensions.hideView(root)
                val remaining = ArrayList<ContactEntry>()
                for (o in activity.selectedAttendees) {
                    val attendee = o as ContactEntry
                    // Attendees are matched by their toString against the dismiss view's tag.
                    // Every entry with that string is dropped, duplicates included; none is
                    // dropped if the tag matches no entry.
                    if (attendee.toString() != dismissView.tag) {
                        remaining.add(attendee)
                    }
                }
                activity.selectedAttendees = remaining.toCollection(ArrayList())
            }
            1 -> {
                val eventActivity = first as EventActivity
                val attendee = second as ContactEntry
                val eventItem = third as EventItem
                // The options carry ids 1, 2 and 4.
                val items = arrayListOf(
                    RadioItem(1, eventActivity.getString(R.string.invite_attendees), null, 12),
                    RadioItem(2, eventActivity.getString(R.string.remove_contact), null, 12),
                    RadioItem(4, eventActivity.getString(R.string.copy), null, 12),
                )
                // The attendee's status goes in the same argument slot that mode 2 fills with the
                // stored config value. The outcome is handled by BillingCallbackLambda mode 0.
                ScanActivity(
                    eventActivity,
                    items,
                    attendee.status,
                    false,
                    null,
                    BillingCallbackLambda(attendee, eventActivity, eventItem, 0),
                    56,
                )
            }
            2 -> {
                val activity = third as SettingsActivity
                val items = first as ArrayList<RadioItem>
                val binding = second as SettingsFragmentBinding
                // The config value is read on each click, so the dialog reflects changes made
                // after the listener was created. SettingsCallback mode 5 receives the outcome.
                val selected = CalendarExtensions.getConfig(activity).getSelectedRadioValue()
                ScanActivity(
                    activity,
                    items,
                    selected,
                    false,
                    null,
                    SettingsCallback(activity, binding, 5),
                    56,
                )
            }
            3 -> {
                val adapter = third as EventTypeAdapter
                val itemBinding = first as EventTypeItemBinding
                val eventType = second as EventType
                val anchor = itemBinding.overflowMenuAnchor as View
                adapter.closeActionMode()
                val actvt = adapter.activity
                val theme = if (ThemeUtils.isLightTheme(actvt)) 2132017487 else 2132017485
                // The popup uses a themed context chosen by the light-theme check and is aligned
                // to the anchor's end edge. Menu choices go to EventTypeMenuListener with this
                // event type and adapter.
                val popupMenu = PopupMenu(
                    ContextThemeWrapper(actvt, theme),
                    anchor,
                    Gravity.END,
                )
                popupMenu.inflate(R.menu.actions_event_type)
                popupMenu.setOnMenuItemClickListener(
                    EventTypeMenuListener(eventType, adapter),
                )
                popupMenu.show()
            }
            4 -> {
                val exportDialog = third as ExportEventsDialog
                val alertDialog = first as AlertDialog
                val onSuccess = second as Function0<Unit>
                val filenameView: TextInputEditText = exportDialog.binding.backupEventsFilename
                val value = com.bumptech.glide.d_2.g(filenameView)
                val activity = exportDialog.activity as BaseCalendarActivity
                // Checks run in order: empty name, invalid filename, existing unwritable file,
                // nothing to export. The first failure shows its toast and stops the click.
                if (value.length == 0) {
                    AdsUtils.toastRes(activity, R.string.empty_name, Toast.LENGTH_SHORT)
                } else if (FileUtils.isAValidFilename(value)) {
                    // The extension is appended to the entered value, so "backup" becomes
                    // backup.ics inside the dialog's path. An existing file that can be written
                    // passes this check.
                    val file = File(exportDialog.path as String, value + ".ics")
                    if (file.exists() && !file.canWrite()) {
                        AdsUtils.toastRes(
                            activity,
                            R.string.name_taken,
                            Toast.LENGTH_SHORT,
                        )
                    } else {
                        val exportEvents = exportDialog.binding.exportEventsCheckbox.isChecked
                        val exportTasks = exportDialog.binding.exportTasksCheckbox.isChecked
                        // This fails when both checkboxes are cleared, or when no calendar is
                        // selected even though a checkbox is set.
                        if (!exportEvents && !exportTasks || (exportDialog.selectedCalendars as Set<*>).isEmpty()) {
                            AdsUtils.toastRes(
                                activity,
                                2131952866,
                                Toast.LENGTH_SHORT,
                            )
                        } else {
                            // The export runs in the background, with the dialog, name, both flags
                            // and the success callback passed to AutoBackupSaveAction.
                            Dispatcher.runInBackground(
                                AutoBackupSaveAction(
                                    exportDialog,
                                    alertDialog,
                                    value,
                                    exportEvents,
                                    exportTasks,
                                    onSuccess,
                                ),
                            )
                        }
                    }
                } else {
                    AdsUtils.toastRes(activity, R.string.invalid_name, Toast.LENGTH_SHORT)
                }
            }
            5 -> {
                val model = third as PaywallAllDataModel
                val planAdapter = first as PaywallPlanAdapter
                val dialogBinding = second as DialogBinding
                // Only models with a non-null paywallDataModel reach the adapter's onPlanClick.
                // Others show an error toast built from the dialog root's context.
                if (model.paywallDataModel != null) {
                    planAdapter.onPlanClick.invoke(model)
                } else {
                    val constraintLayout2: View = dialogBinding.root as ConstraintLayout
                    val context: Context = constraintLayout2.getContext()
                    AdsUtils.toastText(
                        context,
                        constraintLayout2.getContext().getString(R.string.error_saving_value),
                        Toast.LENGTH_SHORT,
                    )
                }
            }
            6 -> {
                val binding = third as sl
                val folderDialog = first as Component
                val alertDialog = second as AlertDialog
                val value = com.bumptech.glide.d_2.g(binding.d as TextInputEditText)
                val screen = folderDialog.activity as AppScreen
                if (value.length == 0) {
                    AdsUtils.toastRes(screen, R.string.empty_name, Toast.LENGTH_SHORT)
                } else if (FileUtils.isAValidFilename(value)) {
                    val parentPath = folderDialog.path as String
                    if (File(parentPath, value).exists()) {
                        AdsUtils.toastRes(
                            screen,
                            R.string.name_taken,
                            Toast.LENGTH_SHORT,
                        )
                    } else {
                        // The path is plain concatenation, so a parent of "/x" and a name of "y"
                        // give "/x/y".
                        val path = "$parentPath/$value"
                        try {
                            // Strategies are tried in order and the first that applies wins:
                            // special creation for Android data folders, a SAF access request, an
                            // OTG access request, then a plain mkdirs. A data folder whose special
                            // creation fails falls through to the later checks.
                            if (DocumentUtils.isAndroidDataDir(screen, path) && DocumentUtils.createAndroidDataDir(screen, path)) {
                                folderDialog.sendSuccess(alertDialog, path)
                            } else if (StorageAccessUtils.needsSafAccess(screen, path)) {
                                // The access requests report back through FolderCreatedCallback,
                                // mode 0 for SAF and 1 for OTG, which carries the folder dialog,
                                // path and alert dialog.
                                screen.requestSafAccess(path, FolderCreatedCallback(folderDialog, path, alertDialog, 0))
                            } else if (DocumentUtils.needsOtgAccess(screen, path)) {
                                screen.requestOtgAccess(path, FolderCreatedCallback(folderDialog, path, alertDialog, 1))
                            } else if (File(path).mkdirs()) {
                                folderDialog.sendSuccess(alertDialog, path)
                            } else {
                                // Reached only when mkdirs returned false.
                                if (Dispatcher.isScopedStorage()) {
                                    // Folders directly under a storage root need extra access
                                    val parent = FileUtils.getParentPath(path).trimEnd('/')
                                    // An empty parent, or one equal to the primary, secondary or
                                    // USB storage path, leads to a root access request and returns
                                    // without the failure toast. The trailing-slash trim lets a
                                    // parent written as "/x/" match "/x".
                                    if (parent.length == 0 ||
                                        parent == AdsUtils.getPrimaryStoragePath(screen) ||
                                        parent == AdsUtils.getSecondaryStoragePath(screen) ||
                                        parent == AdsUtils.getUsbStoragePath(screen)
                                    ) {
                                        screen.requestStorageRootAccess(path, FolderCreatedCallback(folderDialog, alertDialog, path))
                                        return
                                    }
                                }
                                // The failure message shows only the last path segment.
                                val simpleName = FileUtils.getFilenameFromPath(path)
                                val string = screen.getString(R.string.could_not_create_folder, simpleName)
                                AdsUtils.toastText(screen, string, Toast.LENGTH_SHORT)
                            }
                        } catch (e: Exception) {
                            // Any exception from the checks or the creation steps becomes an error
                            // toast instead of leaving onClick.
                            AdsUtils.showErrorToast(screen, e)
                        }
                    }
                } else {
                    AdsUtils.toastRes(screen, R.string.invalid_name, Toast.LENGTH_SHORT)
                }
            }
            else -> {
                val holder = third as UiHolder
                val folder = first as Ref.ObjectRef<*>
                val dialogHolder = second as MultiPurposeHolder
                // The shared reference is read at click time, so later updates to it are used. Its
                // element must be a String.
                val path = folder.element as String
                val callback = BillingCallbackLambda(dialogHolder, holder, folder, 5)
                val screen = holder.activity as AppScreen
                // The choice goes to BillingCallbackLambda mode 5, together with the dialog
                // holder, the UI holder and the same reference.
                DocumentBrowseState(screen, path, true, callback, 488)
            }
        }
    }
}
