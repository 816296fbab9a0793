/*
 * Runs one of many small, unrelated no-argument actions, chosen by an integer and applied to one
 * receiver object. invoke() switches on index, casts receiver to the type that branch expects and
 * either performs a side effect, returning Unit, or builds and returns a value such as a view
 * binding, an open helper, a compiled statement or a file. The branches share no state through
 * this class; any shared state lives in the receivers and in stores reached through AppDataStore,
 * FileUtils and DocumentUtils. The caller must pair each index with a receiver of the matching
 * type, because a mismatch fails with a ClassCastException when invoked.
 */
package app.ui.callbacks

import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import androidx.room.RoomDatabase
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.T_2
import androidx.lifecycle.d0_2
import com.ralrazo.event.planner.reminder.activities.AboutUsActivity
import com.ralrazo.event.planner.reminder.activities.EventTypePickerActivity
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SnoozeReminderActivity
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.ralrazo.event.planner.reminder.views.MonthView
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import com.example.base_module.customActivityOnCrash.activity.DefaultErrorActivity
import com.example.base_module.views.Breadcrumbs
import com.example.base_module.views.LineColorPicker
import com.example.base_module.views.MySeekBar
import com.google.android.gms.internal.ads.m6_2
import com.selrabex.common.utilities.ads.AdModuleController
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import java.io.File
import java.net.URLDecoder
import kotlin.jvm.internal.Lambda
import app.ads.AdsUtils
import androidx.viewbinding.ViewBindings
import app.calendar.events.EventsFragment
import app.fragments.WeekViewHost as WeekState
import app.calendar.prompt.ReminderOwner as DocumentSelector
import app.calendar.prompt.RatingDialog
import app.calendar.prompt.SignalCollector
import app.calendar.prompt.SignalCollectorTask
import androidx.core.app.ActivityCompat as PermissionCompat
import androidx.core.content.ContextCompat
import app.ui.callbacks2.BackupPrefs
import app.core.FileUtils
import app.crash.ErrorActivityBinding
import app.data.ComponentHolder
import app.database.PooledQuery
import app.binding.EventBinding as EventTypeBinding
import app.databinding.EventTypeFilterBinding
import app.databinding.IncludedLayoutBinding
import app.datastore.DataStoreFile
import app.dialog.BrowseCallback
import app.dialog.DocumentBrowseState
import app.dialog.TaskRunner
import app.documents.DocumentTree
import app.extensions.AppDataStore
import app.files.FileEntry
import app.models.CalendarInfo
import app.models.EventType
import network.NetworkUtils
import app.common.PermissionRationaleDialog
import app.scroller.FastScrollerCallback
import app.ui.binding.BaseViewBinder as SharedStatement
import app.sqlite.DatabaseOpenHelper
import app.sqlite.DbHolder
import app.sqlite.LazyOpenHelper
import app.storage.DocumentUtils
import app.text.TextUtil
import app.theme.ThemeColors
import app.util.CommonUtils
import app.values.ScopedLazy
import app.values.ValueProvider
import app.widget.EventQuery
import app.widget.TaggedDelegate

/**
 * Arity 0 is passed to Lambda because invoke() takes no arguments; both constructor values are
 * fixed at creation, so one instance always repeats the same branch on the same receiver.
 */
class SwitchLambda(receiver: Any?, index: Int) : Lambda<Any?>(0), () -> Any? {
    val index: Int = index
    val receiver: Any? = receiver

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val activity: AboutUsActivity = receiver as AboutUsActivity
                // Event types are loaded once here, and the same collection is searched again
                // below for the element to update.
                val eventTypes = AppDataStore.eventsHelper(activity).getEventTypes()
                val list: ArrayList<Any?> = ArrayList<Any?>()
                for (element: Any? in eventTypes) {
                    // Collects the event types with caldavCalendarId 0.
                    if ((element as EventType).caldavCalendarId == 0) {
                        list.add(element)
                    }
                }

                // Only when exactly one type has caldavCalendarId 0 is it recolored; with zero or
                // several such types nothing is written. The first{} call finds the same object
                // the list holds, because that list has a single match.
                if (list.size == 1) {
                    val element: EventType = eventTypes.first { (it as EventType).caldavCalendarId == 0 } as EventType
                    element.color = ThemeColors.getPrimaryColor(activity)
                    // The recolored type is saved back, so the primary color persists rather than
                    // applying only in memory.
                    AppDataStore.eventsHelper(activity).insertOrUpdateEventType(element)
                }
                return Unit
            }
            1 -> {
                val eventTypeBinding: EventTypeBinding = receiver as EventTypeBinding
                // The holder's height is set from the image's current height, so this only gives a
                // useful value once the image has been measured; before layout both may read 0.
                eventTypeBinding.eventRepetitionHolder.layoutParams.height = eventTypeBinding.eventRepetitionImage.height
                return Unit
            }
            2 -> {
                (receiver as EventTypePickerActivity).finish()
                return Unit
            }
            3 -> {
                val snoozeReminderActivity: SnoozeReminderActivity = receiver as SnoozeReminderActivity
                snoozeReminderActivity.finish()
                // Called right after finish() so the closing activity leaves with no transition
                // animation.
                snoozeReminderActivity.overridePendingTransition(0, 0)
                return Unit
            }
            4 -> {
                // Returns a new binding over the included layout of the activity's existing
                // binding, so the caller gets typed access to views already inflated there.
                return IncludedLayoutBinding.bind((receiver as WidgetMonthlyConfigureActivity).binding.includedLayout)
            }
            5 -> {
                // A null receiver is accepted here and skips all work; only a non-null delegate
                // has its target cast to the splash activity.
                val callback: TaggedDelegate? = receiver as TaggedDelegate?
                if (callback != null) {
                    val activity: SplashScreenActivity = callback.target as SplashScreenActivity
                    NetworkUtils.setPurchased(activity, false)
                    // Both the network utility and the ad controller are told the app is not
                    // ad-free, so the purchase flag and the ad state agree.
                    AdModuleController.`with`().setIsAppAdFree(false)
                }
                return Unit
            }
            6 -> {
                val adContainerView: FrameLayout = (receiver as AppLanguageActivity).binding.flNative
                AdsUtils.showNativeAd(adContainerView)
                return Unit
            }
            7 -> {
                val permissionRationaleDialog: PermissionRationaleDialog = receiver as PermissionRationaleDialog
                val permissions: List<String> = permissionRationaleDialog.permissions as List<String>
                val activity: Activity = permissionRationaleDialog.activity as Activity
                // Holds the first permission in list order that is still denied; checking stops at
                // the first hit, so later denied permissions are not looked at.
                var firstPermission: String = ""
                for (element: String in permissions) {
                    if (ContextCompat.checkSelfPermission(activity, element) == PackageManager.PERMISSION_DENIED) {
                        firstPermission = element
                        break
                    }
                }

                // Request the permissions unless a rationale should be shown for the first denied one.
                val sdkInt: Int = Build.VERSION.SDK_INT
                val showRationale: Boolean =
                    if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", firstPermission)) {
                        false
                    } else if (sdkInt >= 32) {
                        PermissionCompat.shouldShowRequestPermissionRationale(activity, firstPermission)
                    } else if (sdkInt == 31) {
                        PermissionCompat.shouldShowRequestPermissionRationale(activity, firstPermission)
                    } else {
                        PermissionCompat.shouldShowRequestPermissionRationale(activity, firstPermission)
                    }
                // Both paths end in proceed(); the request path first asks for the whole list
                // under the dialog's request code, not just the first denied permission.
                if (showRationale) {
                    permissionRationaleDialog.proceed()
                } else {
                    val permissionsListValues: Array<String> = permissions.toTypedArray()
                    val requestCode: Int = permissionRationaleDialog.requestCode
                    PermissionCompat.requestPermissions(activity, permissionsListValues, requestCode)
                    permissionRationaleDialog.proceed()
                }
                return Unit
            }
            8 -> {
                val boolean: Boolean = true
                (receiver as (Boolean) -> Any?).invoke(boolean)
                return Unit
            }
            9 -> {
                val ratingDialog: RatingDialog = receiver as RatingDialog
                val adContainerView: FrameLayout = ratingDialog.binding.flNative
                AdsUtils.showNativeAd(adContainerView)
                val window: Window? = ratingDialog.window
                if (window != null) {
                    // The dialog's window may be null when it is not attached, so gravity is only
                    // set when one exists.
                    window.setGravity(17)
                }
                return Unit
            }
            10 -> {
                val signalCollector: SignalCollector = receiver as SignalCollector
                // The collector's activity, config and filter binding are all cast here; the
                // activity must be a BaseActivity for the final runOnUiThread to post the import
                // dialog.
                val activity: BaseActivity = signalCollector.activity as BaseActivity
                val eventTypesDao = AppDataStore.eventTypesDao(activity)
                val backupPrefs: BackupPrefs = signalCollector.config as BackupPrefs
                val calendarForType: EventType? = eventTypesDao.getEventType(backupPrefs.lastUsedEventTypeId())
                // The fallback is id 1. For example, if the last used id points to a deleted type,
                // the stored id is reset to 1, and the else branch below then reads 1 back.
                var calendarId: Long = 1L
                if (calendarForType == null) {
                    backupPrefs.setLastUsedEventTypeId(1L)
                }

                val isUpdateCalendar: Boolean = backupPrefs.isDefaultEventTypeEnabled()
                // The default type wins only when it is enabled and also in the quick filter set;
                // if its lookup then returns null, calendarId stays at 1 and defaultEventTypeId is
                // not set.
                if (isUpdateCalendar &&
                    backupPrefs.quickFilterEventTypeIds().contains(backupPrefs.defaultEventTypeId)
                ) {
                    val eventType: EventType? =
                        AppDataStore.eventsHelper(activity).getEventTypeWithId(backupPrefs.defaultEventTypeId)
                    if (eventType != null) {
                        signalCollector.defaultEventTypeId = backupPrefs.defaultEventTypeId
                        // The !! assumes a type loaded by id always carries its id; a null id
                        // would throw here.
                        calendarId = eventType.id!!
                    }
                } else {
                    calendarId = backupPrefs.lastUsedEventTypeId()
                }
                signalCollector.selectedEventTypeId = calendarId
                val filterBinding: EventTypeFilterBinding =
                    (signalCollector.filterBinding as Lazy<*>).value as EventTypeFilterBinding
                // The toggle is restored from the saved preference and defaults to unchecked when
                // none was stored.
                filterBinding.ignoreEventTypesToggle
                    .setChecked(backupPrefs.prefs.getBoolean("last_used_ignore_event_types_state", false))
                // The dialog is posted to the UI thread, so this branch can run off the main
                // thread while the view work does not.
                activity.runOnUiThread(signalCollector::showImportDialog)
                return Unit
            }
            11 -> {
                val signalCollectorTask: SignalCollectorTask = receiver as SignalCollectorTask
                // Each calendar is recolored in place from the event type it maps to; calendars
                // whose type is missing keep their current color.
                for (item: Any? in signalCollectorTask.calendars as Iterable<*>) {
                    val calendar: CalendarInfo = item as CalendarInfo
                    val activity: Activity = signalCollectorTask.activity
                    val eventType: EventType? = AppDataStore.eventsHelper(activity).getEventTypeWithId(calendar.eventTypeId)
                    if (eventType != null) {
                        calendar.color = eventType.color
                    }
                }
                val activityTemp: Activity = signalCollectorTask.activity
                // The UI step is posted only after all calendars are updated, so it sees the final
                // colors.
                activityTemp.runOnUiThread(SwitchRunnable(signalCollectorTask, 14))
                return Unit
            }
            12 -> {
                val documentSelector: DocumentSelector = receiver as DocumentSelector
                FileUtils.hideKeyboard(documentSelector.activity)
                return Unit
            }
            13 -> {
                val eventsFragment: EventsFragment = receiver as EventsFragment
                // The flag is cleared before refreshing, so a refresh request made during the
                // refresh is not lost by a later reset.
                eventsFragment.isRefreshPending = false
                // hostActivity() is queried separately for each call; when the host is not a
                // MainActivity both calls are skipped with no error.
                val activity: MainActivity? = eventsFragment.hostActivity() as? MainActivity
                activity?.refreshViews()
                val activity1: MainActivity? = eventsFragment.hostActivity() as? MainActivity
                activity1?.updateToolbar()
                return Unit
            }
            14 -> {
                val weekState: WeekState = receiver as WeekState
                // A width of 0 means the seek bar has not been laid out yet; in that case the
                // current layout width is kept rather than replaced by 0.
                if ((weekState.binding.seekBar as MySeekBar).width != 0) {
                    val layoutParams: ViewGroup.LayoutParams = (weekState.binding.seekBar as MySeekBar).layoutParams
                    layoutParams.width = (weekState.binding.seekBar as MySeekBar).width
                }
                val relativeLayoutParams: RelativeLayout.LayoutParams =
                    (weekState.binding.seekBar as MySeekBar).layoutParams as RelativeLayout.LayoutParams
                // The rule is removed from the same params object, so it applies whether or not
                // the width was copied above.
                relativeLayoutParams.removeRule(16)
                return Unit
            }
            15 -> {
                val eventQuery: EventQuery = receiver as EventQuery
                val eventsDao: ComponentHolder = eventQuery.eventsDao as ComponentHolder
                val sql: String = "SELECT id FROM events"
                val statement: PooledQuery = PooledQuery.acquire(0, sql)
                val db: RoomDatabase = eventsDao.database as RoomDatabase
                // Room throws here if called on the main thread, so this branch must run on a
                // background thread.
                db.assertNotMainThread()
                val cursor: Cursor = CommonUtils.query(db, statement)
                // The cursor is closed and the pooled statement released in finally, so both are
                // freed even if reading a row throws.
                val listItem: ArrayList<Long> = try {
                    val ids: ArrayList<Long> = ArrayList<Long>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getLong(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    statement.release()
                }
                // Every stored event id is passed with true, so all events are marked in one call;
                // an empty table passes an empty list.
                eventQuery.markEvents(ArrayList(listItem.toMutableList()), true)
                return Unit
            }
            16 -> {
                val monthViewWrapper: MonthViewWrapper = receiver as MonthViewWrapper
                // Sizing, child views and day drawing are all skipped while drawing is suspended
                // or before any days exist, so no work is done on an empty month.
                if (!monthViewWrapper.isDrawingSuspended && !monthViewWrapper.days.isEmpty()) {
                    monthViewWrapper.measureSizes()
                    monthViewWrapper.addViews()
                    val monthView: MonthView = monthViewWrapper.binding.monthView as MonthView
                    // Days are pushed to the month view only after measureSizes() and addViews(),
                    // so the view draws with current sizes.
                    monthView.updateDays(monthViewWrapper.days, monthViewWrapper.showEvents)
                }
                return Unit
            }
            17 -> {
                val statement: SharedStatement = receiver as SharedStatement
                val sql: String = statement.createQuery()
                // The SQL text comes from the receiver, so each call compiles a new statement
                // against the receiver's database.
                return (statement.database as RoomDatabase).compileStatement(sql)
            }
            18 -> {
                val recyclerViewFastScroller: RecyclerViewFastScroller = receiver as RecyclerViewFastScroller
                // A new callback is built on every call, tied to this scroller with mode 0.
                return FastScrollerCallback(recyclerViewFastScroller, 0)
            }
            19 -> {
                val builder: LazyOpenHelper = receiver as LazyOpenHelper
                val sqliteOpenHelper: SQLiteOpenHelper
                // The no-backup location is used only when there is a name and the flag is set;
                // with a null name the else branch passes the null name through.
                if (builder.name != null && builder.useNoBackupDirectory) {
                    val context: Context = builder.context
                    // Example: name "events.db" becomes the absolute path of events.db inside the
                    // context's no-backup files directory.
                    val noBackupDirectory: String = File(
                        context.noBackupFilesDir,
                        builder.name
                    ).absolutePath
                    sqliteOpenHelper = DatabaseOpenHelper(
                        builder.context,
                        noBackupDirectory,
                        DbHolder(),
                        builder.callback,
                        builder.allowDataLossOnRecovery
                    )
                } else {
                    sqliteOpenHelper = DatabaseOpenHelper(
                        builder.context,
                        builder.name,
                        DbHolder(),
                        builder.callback,
                        builder.allowDataLossOnRecovery
                    )
                }

                val logging: Boolean = builder.writeAheadLoggingEnabled
                // Write-ahead logging is set after the helper is built and before it is returned,
                // so the caller gets the helper already configured.
                sqliteOpenHelper.setWriteAheadLoggingEnabled(logging)
                return sqliteOpenHelper
            }
            20 -> {
                // The layout is inflated without a parent and not attached; the root is later cast
                // to LinearLayout.
                val view: View =
                    (receiver as DefaultErrorActivity).layoutInflater.inflate(2131558482, null, false)
                // missingId always holds the id being checked, so the exception below names the
                // first required view that was not found.
                var missingId: Int = 2131362066
                val btnClose: AppCompatButton? = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362066)
                if (btnClose != null) {
                    missingId = 2131362067
                    val btnErrorMore: AppCompatButton? = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362067)
                    if (btnErrorMore != null) {
                        missingId = 2131362437
                        val btnRestartApp: AppCompatButton? =
                            ViewBindings.findChildViewById<AppCompatButton>(view, 2131362437)
                        if (btnRestartApp != null) {
                            missingId = 2131362676
                            val imageView2: AppCompatImageView? =
                                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362676)
                            if (imageView2 != null) {
                                val root: LinearLayout = view as LinearLayout
                                missingId = 2131363573
                                // The text view is only checked for presence; it is not stored in
                                // the binding.
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363573) != null) {
                                    return ErrorActivityBinding(
                                        root,
                                        btnClose,
                                        btnErrorMore,
                                        btnRestartApp,
                                        imageView2
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached when any required child is absent; the message uses the resource name of
                // missingId so the failing view can be identified.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            21 -> {
                val browseState: DocumentBrowseState =
                    receiver as DocumentBrowseState
                val currentPath: String = browseState.path
                // The same callback receives the file list on every route below, including an
                // empty list when nothing could be read.
                val callback: BrowseCallback = BrowseCallback(browseState, 4)
                val activity = browseState.activity

                // There are three routes: paths needing storage-access permission first request it
                // and continue in the callback; OTG paths are read through the document tree; all
                // others are read from the file system with MediaStore times.
                if (DocumentUtils.needsSafAccess(activity, currentPath)) {
                    val callback2: SwitchCallback =
                        SwitchCallback(
                            browseState,
                            currentPath,
                            callback,
                            6
                        )
                    activity.requestSafAccess(currentPath, callback2)
                } else if (DocumentUtils.isOtgPath(activity, currentPath)) {
                    val useAnyHiddenFile: Boolean = browseState.showHidden
                    val listFileItem: ArrayList<FileEntry> = ArrayList<FileEntry>()
                    val rootUriString = FileUtils.baseConfig(activity).otgTreeUri()
                    // If the stored tree URI cannot be opened, an error toast is shown and all
                    // saved OTG settings are cleared, so the next attempt does not reuse the bad
                    // values.
                    val documentFile: DocumentTree? = try {
                        DocumentTree.fromTreeUri(activity.applicationContext, Uri.parse(rootUriString))
                    } catch (e: Exception) {
                        FileUtils.showErrorToast(activity, e)
                        FileUtils.baseConfig(activity).prefs.edit().putString("otg_real_path_2", "").apply()
                        FileUtils.baseConfig(activity).setOtgTreeUri("")
                        FileUtils.baseConfig(activity).setOtgPartition("")
                        null
                    }

                    if (documentFile != null) {
                        // Walk from the OTG root down to the requested folder.
                        var documentTmp: DocumentTree = documentFile
                        // Example: "otg:/Music/Rock" splits into "otg:", "Music", "Rock"; the
                        // first is skipped and the walk descends into Music, then Rock.
                        val pathParts: List<String> = currentPath.split("/").dropLastWhile { it.isEmpty() }
                        for (part: String in pathParts) {
                            // When the request is for the OTG root itself, the walk stops before
                            // moving, so the tree root is listed.
                            if (currentPath == FileUtils.otgPath(activity)) {
                                break
                            }
                            if (part != "otg:" && part != "") {
                                val child: DocumentTree? = documentTmp.findFile(part)
                                // A missing part leaves the walk at the deepest folder found so
                                // far, so a wrong path lists that folder instead of failing.
                                if (child != null) {
                                    documentTmp = child
                                }
                            }
                        }

                        val files: Array<DocumentTree> = documentTmp.listFiles()
                        val fileDocuments: ArrayList<DocumentTree> = ArrayList<DocumentTree>()
                        for (file2: DocumentTree in files) {
                            if (file2.exists()) {
                                fileDocuments.add(file2)
                            }
                        }

                        // This prefix is stripped from each document URI below by its length,
                        // leaving the part after the partition to be decoded into a path.
                        val rootDocumentId: String = m6_2.n(
                            FileUtils.baseConfig(activity).otgTreeUri(),
                            "/document/",
                            FileUtils.baseConfig(activity).otgPartition(),
                            "%3A"
                        )

                        for (document: DocumentTree in fileDocuments) {
                            // Documents with no display name are skipped, as are dot-prefixed
                            // names unless hidden files are shown.
                            val name: String = document.displayName() ?: continue
                            if (!useAnyHiddenFile && name.startsWith(".")) {
                                continue
                            }
                            val isDir: Boolean = document.isDirectory()
                            val fullName: String =
                                document.uri().toString()
                            val pathToUse: String = fullName
                                .substring(rootDocumentId.length)
                            val path: String =
                                TextUtil.concat(
                                    FileUtils.otgPath(activity),
                                    "/",
                                    URLDecoder.decode(
                                        pathToUse,
                                        "UTF-8"
                                    )
                                )
                            val size: Long =
                                if (isDir) 0L else document.length()
                            // Directory sizes are reported as 0, and the child count here includes
                            // hidden entries, since listFiles() is not filtered.
                            val children: Int =
                                if (isDir) document.listFiles().size else 0
                            val mTime: Long = document.lastModified()
                            val listItem: FileEntry =
                                FileEntry(
                                    path,
                                    name,
                                    isDir,
                                    children,
                                    size,
                                    mTime
                                )
                            listFileItem.add(listItem)
                        }

                        // The callback is invoked even when the tree could not be opened, so the
                        // caller always gets an answer.
                        callback.invoke(listFileItem)
                    } else {
                        callback.invoke(listFileItem)
                    }
                } else {
                    // Modification times reported by MediaStore, keyed by full path.
                    val files: HashMap<String, Long> = HashMap<String, Long>()
                    val projection: Array<String> = arrayOf("_display_name", "date_modified")
                    val uri: Uri = MediaStore.Files.getContentUri("external")
                    // The two patterns keep only direct children: "path/%" matches anything below
                    // the folder, while rows also matching "path/%/%" sit in a subfolder and are
                    // excluded.
                    val selection: String = """_data LIKE ? AND _data NOT LIKE ? AND mime_type IS NOT NULL"""
                    val selectionArgs: Array<String> = arrayOf(
                        ("${currentPath}/%"),
                        ("${currentPath}/%/%")
                    )
                    try {
                        activity.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        // MediaStore gives the time in seconds, so it is
                                        // multiplied by 1000 for milliseconds; for example 5
                                        // becomes 5000. Rows with time 0 are skipped.
                                        val lastModified: Long =
                                            android.support.v4.media.session.a_2.i(cursor, "date_modified") * 1000
                                        if (lastModified != 0L) {
                                            val name: String =
                                                android.support.v4.media.session.a_2.m(cursor, "_display_name")!!
                                            files[currentPath + "/" + name] = lastModified
                                        }
                                    } catch (e: Exception) {
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                    }

                    val listFileItem: ArrayList<FileEntry> = ArrayList<FileEntry>()
                    val listedFiles: List<File>? = File(currentPath).listFiles()?.toList()
                    // listFiles() returns null when the path cannot be listed, and an empty list
                    // is then sent.
                    if (listedFiles == null) {
                        callback.invoke(listFileItem)
                    } else {
                        for (file: File in listedFiles) {
                            if (!browseState.showHidden && file.name.startsWith('.')) {
                                continue
                            }
                            val absolutePath: String = file.absolutePath
                            val name = CommonUtils.filenameFromPath(absolutePath)
                            val size: Long = file.length()
                            // remove() both reads and consumes the MediaStore time; a path found
                            // there is treated as a file without asking the file system.
                            var lastModified: Long? = files.remove(absolutePath)
                            // Only paths missing from MediaStore are checked as directories, and
                            // their time defaults to 0.
                            val isDirectory: Boolean = if (lastModified != null) false else file.isDirectory
                            if (lastModified == null) {
                                lastModified = 0L
                            }
                            val children: Int = if (isDirectory) {
                                val showHidden: Boolean = browseState.showHidden
                                val path: String = file.path
                                if (DocumentUtils.needsSafAccess(activity, path)) {
                                    val documentUri: Uri = Uri.parse(DocumentUtils.buildUriString(activity, path))
                                    // An empty document URI means the folder cannot be reached
                                    // that way, so its child count is 0.
                                    if (documentUri == Uri.EMPTY) {
                                        0
                                    } else {
                                        val documentId = DocumentUtils.buildDocumentId(activity, path)
                                        DocumentUtils.countChildren(
                                            activity,
                                            DocumentUtils.resolveRoot(activity, path),
                                            documentUri,
                                            documentId,
                                            showHidden
                                        )
                                    }
                                } else {
                                    val childFiles: Array<File>? = file.listFiles()
                                    if (childFiles != null) {
                                        // Hidden children are counted only when hidden files are
                                        // shown, matching the filter used for the listing itself.
                                        val visibleFiles: ArrayList<File> = ArrayList<File>()
                                        for (childFile: File in childFiles) {
                                            if (!showHidden && childFile.name.startsWith('.')) {
                                                continue
                                            }
                                            visibleFiles.add(childFile)
                                        }
                                        visibleFiles.size
                                    } else {
                                        0
                                    }
                                }
                            } else {
                                0
                            }
                            // Each entry carries the absolute path, its file name, directory flag,
                            // child count, length and the resolved time.
                            listFileItem.add(FileEntry(absolutePath, name, isDirectory, children, size, lastModified))
                        }
                        callback.invoke(listFileItem)
                    }
                }

                return Unit
            }
            22 -> {
                val processor: TaskRunner = receiver as TaskRunner
                // The receiver is handed to the static execute method rather than run here.
                TaskRunner.execute(processor)
                return Unit
            }
            23 -> {
                return T_2.f(receiver as d0_2)
            }
            24 -> {
                val selector: EditText = receiver as EditText
                // Moves the cursor to the end of the current text; with empty text the selection
                // is 0.
                selector.setSelection(selector.text.toString().length)
                return Unit
            }
            25 -> {
                val scope: CoroutineScope = receiver as CoroutineScope
                // Each call builds a new wrapper bound to this scope.
                return ScopedLazy(scope)
            }
            26 -> {
                val provider: ValueProvider = receiver as ValueProvider
                // Returns whatever the provider yields, without caching, so repeated calls read it
                // again.
                return provider.get()
            }
            27 -> {
                val dataStoreFile: File =
                    (receiver as DataStoreFile).produceFile.invoke() as File
                val absoluteFile: String = dataStoreFile.absolutePath
                // Only one DataStore may be active per file.
                synchronized(DataStoreFile.activeFilesLock) {
                    val activeFiles = DataStoreFile.activeFiles
                    // Paths are compared in absolute form, so two different spellings of the same
                    // file count as one.
                    val isExist: Boolean = absoluteFile in activeFiles

                    if (isExist) {
                        var message: String =
                            "There are multiple DataStores active for the same file: " +
                                    dataStoreFile + ". You should either maintain your DataStore as a singleton" +
                                    " or confirm that there is no two DataStore's active on the same file (by confirming" +
                                    " that the scope is cancelled)."
                        throw IllegalStateException(message)
                    }
                    // The path is only registered after the duplicate check passes; on a duplicate
                    // nothing is added and the call throws.
                    activeFiles.add(absoluteFile)
                }
                return dataStoreFile
            }
            28 -> {
                val breadcrumbs: Breadcrumbs = receiver as Breadcrumbs
                // With no items the left offset is 0; otherwise it is the current left edge of the
                // first child, which is only meaningful after layout.
                if (breadcrumbs.itemsLayout.childCount > 0) {
                    breadcrumbs.firstItemLeft = breadcrumbs.itemsLayout.getChildAt(0).left
                } else {
                    breadcrumbs.firstItemLeft = 0
                }

                return Unit
            }
            else -> {
                // Every index outside 0 to 28, including negative ones, reaches this branch and
                // must come with a color picker receiver.
                val pickerView: LineColorPicker = receiver as LineColorPicker
                // Widths are captured only on the first pass with a picker width of 0. Example:
                // width 305 with 10 colors gives stripes of 30, since integer division drops the
                // remainder.
                if (pickerView.pickerWidth == 0) {
                    pickerView.pickerWidth = pickerView.width
                    // The color count check avoids dividing by zero when no colors are set.
                    if (pickerView.colorCount != 0) {
                        pickerView.stripeWidth = pickerView.width / pickerView.colorCount
                    }
                }
                // The flag makes setup run only once; the saved index is selected again without
                // the notifying behavior that the false argument turns off.
                if (!pickerView.isInitialized) {
                    pickerView.isInitialized = true
                    pickerView.initColorViews()
                    pickerView.selectColorAt(pickerView.lastColorIndex, false)
                }

                return Unit
            }
        }
    }
}
