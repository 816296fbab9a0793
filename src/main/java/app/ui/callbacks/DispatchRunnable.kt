/*
 * Runs one small action picked by the integer kind, casting target and payload to whatever that
 * action expects. Most actions are one-shot UI updates on activities, fragments, dialogs and
 * adapters. Others complete a worker future, schedule or reschedule timers and handlers, feed
 * analytics and indexing calls behind CrashShield guards, or hand values to slots under a lock.
 * The instance holds only its three constructor values, so any lasting state lives in the target
 * objects and in ProcessedCache's shared fields. A target or payload that does not match its kind
 * fails at the first cast with a ClassCastException.
 */
package app.ui.callbacks

import androidx.work.ListenableWorker
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.LinearLayoutManager
import app.work.ConstraintTrackingWorker
import app.abtesting.ExperimentInfo
import app.animation.ViewTagHolder
import app.billing.PurchaseHistoryHelper
import app.cache.ProcessedCache
import app.calendar.events.Callback
import app.calendar.events.EventsCallback
import app.calendar.events.EventsFragment
import app.calendar.events.EventsView
import app.calendar.prompt.PermissionDialog
import components.EventTypeDialog as PermissionPrompt
import app.codeless.CodelessEventLogger
import app.codeless.IndexingManager
import app.collections.CollectionUtils
import app.common.DebugLog
import app.common.ListenableResult
import app.components.ProvideSlot
import app.components.ResultSlot
import app.core.MultiModeHolder
import crashshield.CrashGuard as CrashShield
import app.dialog.DocumentBrowseCallback
import app.dialog.DocumentBrowseState
import app.dialog.FileFilters
import app.eventsync.EventSender
import app.eventsync.EventSyncType
import app.eventsync.EventSyncWorker
import app.eventtypes.EventTypeFilter
import app.eventtypes.EventsAdapter
import app.executors.PriorityTask
import app.experiments.ExperimentHelper
import app.extensions.CalendarExtensions
import app.files.FileEntry
import app.fonts.FontCallback
import app.handlers.AsyncHandler
import app.inject.ProvideResult
import app.input.EditTextHelper
import app.liveData.SerialExecutor
import app.data.AppDataStore
import app.models.EventItem
import app.models.EventType
import app.paywall.BrowseAdapter
import app.proto.ExperimentData
import app.requests.IndexingRequests
import app.snapshots.ViewSnapshots
import app.startup.StartupTask
import app.binding.ProgressBinding
import app.text.PathUtils
import app.theme.ThemeColors as ThemeUtils
import app.utils.ComparisonUtils
import extensions.ViewUtils
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import app.ui2.AppScreen as SimpleActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import com.example.base_module.activities.SubscriptionActivity
import com.example.base_module.views.Breadcrumbs
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MyTextView
import com.google.firebase.abt.AbtException
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several small actions, chosen by [kind],
 * on [target] using [payload].
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Runnable {

    /**
     * Dispatches on kind. Values 0 to 28 have their own branch, and any other value reaches the
     * final branch, which expects a PriorityTask target and a Runnable payload.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 copies the event type's title into the activity's label and passes its
                // color to the activity's own color updater.
                val activity = target as EventActivity
                val eventType = payload as EventType
                activity.binding.eventTypeTitle.text = eventType.title
                activity.updateEventTypeColor(eventType.color)
            }

            1 -> {
                // Here the roles are swapped: target is the map and payload the activity. The
                // toast uses the first resource id when the map has at least one entry and the
                // second when it is empty, and then the setting rows and widgets are refreshed.
                val configValues = target as LinkedHashMap<*, *>
                val activity = payload as SettingsActivity
                ComparisonUtils.toast(
                    activity,
                    if (configValues.size > 0) 2131953269 else 2131952867,
                    0
                )
                activity.refreshSettingItems()
                CalendarExtensions.updateWidgets(activity)
            }

            2 -> {
                // Kind 2 only relabels the default event type row with the chosen type's title.
                val activity = target as SettingsActivity
                val eventType = payload as EventType
                activity.binding.defaultEventTypeValue.text = eventType.title
            }

            3 -> {
                // Kind 3 relabels the task's event type and recolors its swatch.
                val activity = target as TaskActivity
                val eventType = payload as EventType
                activity.binding.taskEventType.text = eventType.title
                val eventTypeColor = eventType.color
                // customColor 0 means no task color was picked. For example, customColor 0 with a
                // type color of 5 uses 5, while any nonzero customColor is used as it is.
                val customColor = activity.customColor
                // A color picked for the task wins over the event type's color
                val color = if (customColor != 0) customColor else eventTypeColor
                com.facebook.appevents.m_2.o(
                    activity.binding.taskColor,
                    color,
                    ThemeUtils.backgroundColor(activity)
                )
            }

            4 -> {
                val failedWorker = target as ConstraintTrackingWorker
                val innerFuture = payload as ListenableResult
                // The choice is made under the lock on h. When i is set, the outer future is
                // completed with a ListenableWorker.Result.Retry instead of being chained to innerFuture.
                synchronized(failedWorker.h) {
                    if (failedWorker.i) {
                        failedWorker.future.set(ListenableWorker.Result.Retry())
                    } else {
                        failedWorker.future.setFuture(innerFuture)
                    }
                }
            }

            5 -> {
                // Kind 5 hands the whole position list to the adapter in one call.
                val adapter = target as EventsAdapter
                val positions = payload as ArrayList<*>
                adapter.updatePositions(positions)
            }

            // Polls until the overlay permission is granted, then runs the callback
            6 -> {
                val permissionDialog = target as PermissionDialog
                @Suppress("UNCHECKED_CAST")
                val finishCallback = payload as () -> Unit
                val handler = permissionDialog.handler
                // Once the overlay permission is granted, the pending overlayTimeout is removed so
                // no further poll fires, and only then is the callback run. While it is not
                // granted, overlayTimeout is posted again after 200 ms. If handler is already
                // null, nothing is reposted and the callback is not called.
                if (Settings.canDrawOverlays(permissionDialog.activity)) {
                    if (handler != null) {
                        val overlayTimeout = permissionDialog.overlayTimeout
                        // checkNotNull throws IllegalStateException if a handler exists but
                        // overlayTimeout was never set.
                        checkNotNull(overlayTimeout)
                        handler.removeCallbacks(overlayTimeout)
                    }
                    // With handler cleared, later runs of this branch can no longer repost the
                    // poll.
                    permissionDialog.handler = null
                    finishCallback.invoke()
                } else if (handler != null) {
                    val overlayTimeout2 = permissionDialog.overlayTimeout
                    checkNotNull(overlayTimeout2)
                    handler.postDelayed(overlayTimeout2, 200L)
                }
            }

            7 -> {
                // Kind 7 dismisses the dialog first, so the callback runs after the dialog is
                // gone. A null selected type throws IllegalStateException after the dismissal and
                // before the callback.
                val dialog = target as Dialog
                val prompt = payload as PermissionPrompt
                dialog.dismiss()
                val selected = prompt.selectedEventType as EventType?
                checkNotNull(selected)
                @Suppress("UNCHECKED_CAST")
                val onSelected = prompt.onSelected as (EventType) -> Unit
                onSelected.invoke(selected)
            }

            8 -> {
                val editTextField = target as View
                val helper = payload as EditTextHelper
                // After CrashShield has flagged EditTextHelper, this branch does nothing.
                // Otherwise any throwable is reported to it under that class instead of escaping
                // run.
                if (!CrashShield.isObjectCrashing(EditTextHelper::class.java)) {
                    try {
                        // Only EditText views are tracked, and other views are silently ignored.
                        if (editTextField is EditText) {
                            helper.trackEditText(editTextField)
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(EditTextHelper::class.java, th)
                    }
                }
            }

            9 -> {
                val scheduleView = target as EventsView
                val dayEvents = payload as ArrayList<*>
                // A null activity, as after the fragment is detached, skips the whole update.
                if (scheduleView.activity != null) {
                    val activity = scheduleView.activity as SimpleActivity
                    // The click lambda opens only EventItem entries and ignores every other item
                    // type.
                    val adapter = EventsAdapter(
                        activity,
                        dayEvents,
                        scheduleView.binding.dayEvents as MyRecyclerView,
                        scheduleView.dayCode,
                        { item: Any? -> if (item is EventItem) AppDataStore.openEvent(activity, item); Unit },
                    )
                    (scheduleView.binding.dayEvents as MyRecyclerView).adapter = adapter
                    // The layout animation runs only when system animations are enabled, so the
                    // list appears at once when they are off.
                    if (ComparisonUtils.areSystemAnimationsEnabled(scheduleView.requireContext())) {
                        (scheduleView.binding.dayEvents as MyRecyclerView).scheduleLayoutAnimation()
                    }
                }
            }

            10 -> {
                val eventsFragment = target as EventsFragment
                val eventsBinding = payload as MultiModeHolder
                // requireContext throws IllegalStateException if the fragment has no context.
                val context = eventsFragment.requireContext()
                val calendarEventsList = eventsBinding.calendarEventsList as MyRecyclerView
                CalendarExtensions.handleCapturedView(
                    context,
                    ViewSnapshots.captureView(calendarEventsList)
                )
                // The no-argument Handler binds to the current thread's Looper, so this branch
                // must run on a Looper thread. After one second it runs DeferredRunnable with kind
                // 16 on the same binding.
                Handler().postDelayed(DeferredRunnable(eventsBinding, 16), 1000L)
            }

            11 -> {
                val callback = target as Callback
                val refreshedList = payload as ArrayList<*>
                // Sorting and display happen only while the callback is attached, with a context,
                // an activity and isAdded all true.
                if (callback.context != null && callback.activity != null && callback.isAdded) {
                    val sortFlag = callback.config.getEventSortFlag()
                    // Entries are ordered by KeyComparator(9), ties go to comparator 10 and then
                    // to 11. EventTypeFilter combines this chain with the configured sort flag.
                    val comparator = ThenComparator(ThenComparator(KeyComparator(9), 10), 11)
                    val sortedEvents = CollectionUtils.toMutableList(
                        CollectionUtils.sortedWith(
                            EventTypeFilter(comparator, sortFlag, 2),
                            refreshedList
                        )
                    )
                    // The sorted copy is stored before it is shown, so the stored list and the
                    // displayed list are the same object.
                    callback.sortedEvents = sortedEvents
                    callback.showEvents(sortedEvents)
                }
            }

            // Re-queues processed events that are still pending, resetting after five batches
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val processedEvents = payload as List<Nothing>
                val processedIds = ProcessedCache.processedIds
                // A null id is allowed and is passed straight to the contains checks.
                val id = target as Int?
                if (!CollectionUtils.contains(processedIds, id)
                    && CollectionUtils.contains(ProcessedCache.pendingIds, id)
                ) {
                    // A qualifying id prepends the events while batchCount is 0 to 4, for five
                    // prepends in a row. The sixth qualifying run finds 5, clears the pending list
                    // and resets the count to 0.
                    if (ProcessedCache.batchCount >= 5) {
                        ProcessedCache.pendingList().clear()
                        ProcessedCache.batchCount = 0
                    } else {
                        // Inserting at index 0 puts these events ahead of every entry already
                        // pending, keeping their order.
                        ProcessedCache.pendingList().addAll(0, processedEvents)
                        ProcessedCache.batchCount += 1
                    }
                }
            }

            13 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<Any?, Unit>
                val eventTypes = payload as Ref.ObjectRef<*>
                // The ref's element is read when run executes, so a write to it made after posting
                // and before running is the one delivered.
                callback.invoke(eventTypes.element)
            }

            14 -> {
                val eventName = target as String
                val parameters = payload as Bundle
                // Same guard pattern as kind 8: once CodelessEventLogger is flagged, nothing is
                // logged. Any throwable from the logging calls is reported under that class.
                if (!CrashShield.isObjectCrashing(CodelessEventLogger::class.java)) {
                    try {
                        val context = com.facebook.n_2.a()
                        com.facebook.appevents.k_2(context, null).d(parameters, eventName)
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(CodelessEventLogger::class.java, th2)
                    }
                }
            }

            15 -> {
                val indexingManager = target as IndexingManager
                val timerTask = payload as TimerTask
                if (!CrashShield.isObjectCrashing(IndexingManager::class.java)) {
                    try {
                        try {
                            // Any previous timer is cancelled before a new one replaces it, so
                            // only one timer drives indexing at a time.
                            val timer = indexingManager.timer
                            if (timer != null) {
                                timer.cancel()
                            }
                            // With lastTreeHash cleared, the next tree in kind 16 has nothing to
                            // match, so it is sent even if it is unchanged.
                            indexingManager.lastTreeHash = null
                            // The task first runs immediately and then every 1000 ms. A
                            // java.util.TimerTask can be scheduled only once, so rescheduling the
                            // same task throws IllegalStateException, which the inner catch logs.
                            indexingManager.timer = Timer().also { scheduledTimer ->
                                scheduledTimer.scheduleAtFixedRate(timerTask, 0, 1000L)
                            }
                        } catch (e: Exception) {
                            Log.e(IndexingManager.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (th3: Throwable) {
                        CrashShield.handleThrowable(IndexingManager::class.java, th3)
                    }
                }
            }

            // Sends the view tree for indexing unless it matches the last one sent
            16 -> {
                val tree = target as String
                val indexingManager = payload as IndexingManager
                if (!CrashShield.isObjectCrashing(IndexingManager::class.java)) {
                    try {
                        // The tree's UTF-8 bytes are passed together with the name "MD5", and the
                        // result is compared with the last stored value.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val treeHash = com.facebook.internal.E_2.v("MD5", bytes)
                        val accessToken = com.bumptech.glide.d_2.e()
                        // A null result always sends. A non-null result sends only when it differs
                        // from lastTreeHash, so after kind 15 clears it, the first tree is always
                        // sent.
                        if (treeHash == null || treeHash != indexingManager.lastTreeHash) {
                            indexingManager.sendIndexingRequest(
                                IndexingRequests.build(tree, accessToken, com.facebook.n_2.b()),
                                treeHash
                            )
                        }
                    } catch (th4: Throwable) {
                        CrashShield.handleThrowable(IndexingManager::class.java, th4)
                    }
                }
            }

            17 -> {
                val experiment = payload as ExperimentData
                val experimentHelper = target as ExperimentHelper
                try {
                    DebugLog.logd("Updating active experiment: $experiment")
                    val abTesting = experimentHelper.abTesting
                    // The start time is wrapped as a Date, while the trigger timeout and time to
                    // live pass through as millisecond values.
                    val experimentInfo = ExperimentInfo(
                        experiment.getExperimentId(),
                        experiment.getVariantId(),
                        experiment.getTriggerEvent(),
                        Date(experiment.getStartTimeMillis()),
                        experiment.getTriggerTimeoutMillis(),
                        experiment.getTimeToLiveMillis(),
                    )
                    // ensureAnalyticsAvailable and validate may throw AbtException, which is
                    // caught below. No experiment is added in that case.
                    abTesting.ensureAnalyticsAvailable()
                    ExperimentInfo.validate(experimentInfo.toStringMap())
                    val arrayList = ArrayList<ExperimentInfo>()
                    val experimentMap = experimentInfo.toStringMap()
                    // The trigger event is removed from a fresh map before rebuilding, so the
                    // registered experiment carries no trigger event although the validated one
                    // did.
                    experimentMap.remove("triggerEvent")
                    arrayList.add(ExperimentInfo.fromMap(experimentMap))
                    abTesting.addExperiments(arrayList)
                } catch (e2: AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n${e2.message}"
                    )
                }
            }

            18 -> {
                val viewTagHolder = target as ViewTagHolder
                // The two passes are independent, and -1 disables either one. System.nanoTime is
                // read for each view separately, so views later in the array can get later
                // timestamps.
                if (viewTagHolder.timestampKey != -1) {
                    for (view in payload as Array<*>) {
                        (view as View).setTag(viewTagHolder.timestampKey, System.nanoTime())
                    }
                }
                if (viewTagHolder.clearKey != -1) {
                    // Here the payload is cast and walked a second time. Each element must be a
                    // View or the cast throws.
                    for (view in payload as Array<*>) {
                        (view as View).setTag(viewTagHolder.clearKey, null)
                    }
                }
            }

            19 -> {
                val purchaseHistoryHelper = target as PurchaseHistoryHelper
                val outerRunnable = payload as Runnable
                if (!CrashShield.isObjectCrashing(PurchaseHistoryHelper::class.java)) {
                    try {
                        // The listener list is copied first, so queryDetails works on a fixed
                        // snapshot that later additions or removals to listeners do not change.
                        val listenerSnapshot = ArrayList(purchaseHistoryHelper.listeners)
                        purchaseHistoryHelper.queryDetails(listenerSnapshot, outerRunnable)
                    } catch (th5: Throwable) {
                        CrashShield.handleThrowable(PurchaseHistoryHelper::class.java, th5)
                    }
                }
            }

            // Starts the delayed startup task after a randomized delay
            20 -> {
                // The target is only type-checked. Nothing else in this branch uses it.
                target as ProfileInstallerInitializer
                val toolsLauncherHandler: Handler
                // On API 28 and later the handler is made through AsyncHandler.create on the main
                // looper. Older versions use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    toolsLauncherHandler = AsyncHandler.create(Looper.getMainLooper())
                } else {
                    val uiLooper = Looper.getMainLooper()
                    toolsLauncherHandler = Handler(uiLooper)
                }
                // coerceAtLeast(1) keeps the bound positive, as Random.nextInt requires, so the
                // jitter lies between 0 and 999.
                val delayJitter = Random().nextInt(1000.coerceAtLeast(1))
                val arbitraryActivity = payload as Context
                // The delay is 5000 ms plus the jitter; for example, a jitter of 437 starts
                // StartupTask after 5437 ms.
                toolsLauncherHandler.postDelayed(
                    StartupTask(arbitraryActivity, 1),
                    (delayJitter + 5000).toLong(),
                )
            }

            21 -> {
                val applicationId = target as String
                val event = payload as com.facebook.appevents.e_2
                if (!CrashShield.isObjectCrashing(EventSyncWorker::class.java)) {
                    try {
                        // Failures from the call that produces eventList are reported under
                        // EventSyncWorker. Failures in sending are reported separately under
                        // EventSender.
                        val eventList = com.facebook.appevents.m_2.k(event)
                        // If EventSender alone is flagged, the list is still produced but is not
                        // sent.
                        if (!CrashShield.isObjectCrashing(EventSender::class.java)) {
                            try {
                                EventSender.send(EventSyncType.CUSTOM_APP_EVENTS, applicationId, eventList)
                            } catch (th6: Throwable) {
                                CrashShield.handleThrowable(EventSender::class.java, th6)
                            }
                        }
                    } catch (th7: Throwable) {
                        CrashShield.handleThrowable(EventSyncWorker::class.java, th7)
                    }
                }
            }

            22 -> {
                val taskRunnable = target as Runnable
                val serialExecutor = payload as SerialExecutor
                try {
                    // The finally block calls scheduleNext even when the task throws, so the
                    // serial queue keeps moving while the exception still propagates out of run.
                    taskRunnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }

            // Shows the plan list, hides the no-internet card and the progress indicator
            23 -> {
                val tasksActivity = target as SubscriptionActivity
                val subBinding = payload as ProgressBinding
                // The adapter is notified only if one has been created.
                val adapter = tasksActivity.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                }
                ViewUtils.show(subBinding.rvPlanDetails)
                // The no-internet card is set straight to INVISIBLE, which keeps its layout space.
                subBinding.cvNoInternet.visibility = View.INVISIBLE
                ViewUtils.hide(subBinding.clProgress)
            }

            24 -> {
                val fontCallback = target as FontCallback
                val typeface = payload as Typeface
                // Kind 24 forwards the loaded typeface to the callback unchanged.
                fontCallback.deliverTypeface(typeface)
            }

            25 -> {
                val levelPlayNativeAd = target as LevelPlayNativeAd
                val ironSourceError = payload as IronSourceError
                LevelPlayNativeAd.e(levelPlayNativeAd, ironSourceError)
            }

            // Shows the listed files, or the empty state when there is no folder to show
            26 -> {
                val documentBrowseState = target as DocumentBrowseState
                val folderPaths = payload as List<*>
                val fileDirItem = documentBrowseState.binding
                val placeholder = fileDirItem.filepickerPlaceholder as MyTextView
                // The placeholder is hidden before either outcome, so it stays hidden whether the
                // empty state or the list is shown next.
                ViewUtils.hide(placeholder)
                @Suppress("UNCHECKED_CAST")
                val folders = folderPaths as ArrayList<FileEntry>
                // The empty state needs no directory entries and all three flags false. For
                // example, two plain files and no folders still show the empty state, while one
                // folder or any set flag builds the list.
                if (folders.none { it.isDirectory }
                    && !documentBrowseState.pending
                    && !documentBrowseState.showEmpty
                    && !documentBrowseState.showError
                ) {
                    documentBrowseState.showEmptyState()
                } else {
                    // Entries are ordered by the directory selector first and by name after that.
                    val sortedPaths = CollectionUtils.sortedWith(
                        ComparisonUtils.comparatorOf(FileFilters.directorySelector, FileFilters.nameSelector),
                        folders
                    )
                    val recyclerView = fileDirItem.filepickerList as MyRecyclerView
                    val browseAdapter = BrowseAdapter(
                        documentBrowseState.screen,
                        sortedPaths,
                        recyclerView,
                        DocumentBrowseCallback(documentBrowseState, 5),
                    )
                    val folderLm = recyclerView.layoutManager as LinearLayoutManager
                    val scrollPositions = documentBrowseState.scrollPositions
                    // The current scroll state is saved under the current path before the adapter
                    // is swapped. The trailing '/' is trimmed so that "a/" and "a" share one
                    // entry.
                    scrollPositions.put(
                        PathUtils.trimEnd(documentBrowseState.currentPath, '/'),
                        folderLm.onSaveInstanceState(),
                    )
                    recyclerView.adapter = browseAdapter
                    (fileDirItem.breadcrumbs as Breadcrumbs).setBreadcrumb(documentBrowseState.initialPath)
                    val context = (fileDirItem.root as CoordinatorLayout).context
                    if (ComparisonUtils.areSystemAnimationsEnabled(context)) {
                        recyclerView.scheduleLayoutAnimation()
                    }
                    // Scroll state is restored for the new path under the same trimmed key. A path
                    // never visited yields null.
                    folderLm.onRestoreInstanceState(
                        scrollPositions[PathUtils.trimEnd(documentBrowseState.initialPath, '/')] as Parcelable?
                    )
                    // Clearing pending and moving currentPath to initialPath makes the next run
                    // save scroll state under this folder.
                    documentBrowseState.pending = false
                    documentBrowseState.currentPath = documentBrowseState.initialPath
                }
            }

            // Kinds 27 and 28 fill provider slots, as shown below.
            27 -> completeProvide()

            28 -> queueResult()

            else -> {
                // The priority and the optional StrictMode policy apply to whichever thread calls
                // run, before the payload runs. This branch does not reset them.
                val priorityTask = target as PriorityTask
                android.os.Process.setThreadPriority(priorityTask.priority)
                val policy = priorityTask.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }
        }
    }

    /**
     * Stores the provider in a slot once and passes it to the handler that was waiting for it.
     */
    private fun completeProvide() {
        val slot = target as ProvideSlot
        val provider = payload as ProvideResult
        // The slot must still hold the emptyProvider sentinel. A second call throws
        // IllegalStateException before anything changes.
        check(slot.provider === ProvideSlot.emptyProvider) { "provide() can be called only once." }
        // The handler is taken and cleared, and the provider stored, in one locked step. The
        // handler is then called outside the lock.
        val handler = synchronized(slot) {
            val pendingHandler = slot.handler
            slot.handler = null
            slot.provider = provider
            pendingHandler
        }
        // If no handler was registered, the non-null assertion throws NullPointerException after
        // the provider has already been stored.
        handler!!.onProvided(provider)
    }

    /**
     * Either queues the provider or resolves it at once, depending on whether the slot has a
     * values list yet.
     */
    private fun queueResult() {
        val slot = target as ResultSlot
        val provider = payload as ProvideResult
        synchronized(slot) {
            val values = slot.values
            // While values is null, providers wait in pendingProviders. Once values exists, get()
            // is called inside the lock and its result is appended.
            if (values == null) {
                slot.pendingProviders.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }
}
