/*
 * Carries an owner, a data value, an index, an extra value and a kind so that one deferred step
 * can run later as a Runnable, with each slot cast to what the chosen kind expects. Kind 0 builds
 * a color grid dialog for an event type on an EventActivity. Kind 1 forwards an adapter error type
 * and message to the owner. Any other kind runs a step on the owner that branches on network
 * connectivity and always runs the extra Runnable when it ends.
 */
package app.ui.callbacks

import android.net.ConnectivityManager
import app.adapters.ColorGridAdapter
import app.binding.RecyclerBinding
import dialogs.SettingsHelper
import k.c
import app.calendar.prompt.DialogShowCallback
import app.calendar.prompt.SelectionClickListener
import app.models.EventType
import app.reminder.StorageActionHandler
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.views.AutoGridLayoutManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

/** Runs one of several deferred actions; [kind] selects which one. */
class TaskRunnable(
    val owner: Any?,
    val data: Any?,
    val index: Int,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = owner as EventActivity
                val eventColors = data as IntArray
                val eventType = extra as EventType
                val colorCallback = TypeColorCallback(activity, index, eventType)
                // The helper receives the activity and the TypeColorCallback before the
                // DialogShowCallback and SelectionClickListener instances that reference it are
                // created, so all of them share one helper.
                val eventTypeDialogHelper = StorageActionHandler()
                eventTypeDialogHelper.holder = activity
                eventTypeDialogHelper.helper = colorCallback
                // LazyThreadSafetyMode.NONE skips locking. The binding is created on the first
                // value access, and that same instance supplies both the recycler view and the
                // dialog root.
                val recyclerBindingLazy = lazy(LazyThreadSafetyMode.NONE, BindingFactory(activity, 26))
                val colorClickCallback = DialogShowCallback(eventTypeDialogHelper, 1)
                val adapter = ColorGridAdapter(
                    activity,
                    eventColors,
                    index,
                    colorClickCallback
                )
                (recyclerBindingLazy.value as RecyclerBinding).recyclerView.apply {
                    // Each cell is the icon size plus a small margin on both sides
                    layoutManager = AutoGridLayoutManager(
                        activity,
                        (activity.resources.getDimensionPixelSize(2131166914) + activity.resources.getDimensionPixelSize(2131166912) * 2)
                    )
                    setAdapter(adapter)
                }
                val dialog = SettingsHelper.getAlertDialogBuilder(activity)
                val neutralListener = SelectionClickListener(eventTypeDialogHelper, 7)
                val dialogParams = dialog.c as k.c_2
                dialogParams.k = dialogParams.a.getText(2131952178)
                dialogParams.l = neutralListener
                val root = (recyclerBindingLazy.value as RecyclerBinding).root
                SettingsHelper.setupDialog(
                    activity,
                    root,
                    dialog,
                    2131952285,
                    null,
                    false,
                    DialogShowCallback(
                        eventTypeDialogHelper,
                        0
                    ),
                    24
                )
            }

            // Only reorders the slots; owner, data, index and message are passed on unchanged.
            1 -> {
                val message = extra as String
                com.ironsource.x_2.b(owner as com.ironsource.x_2, data as AdapterErrorType, index, message)
            }

            else -> {
                val transportContext = data as o4.i_2
                val onFinished = extra as Runnable
                val uploader = owner as u4.h_2
                val guard = uploader.f
                // The finally block runs onFinished on every path, including the early return
                // after the connectivity check and a caught SynchronizationException.
                try {
                    val eventStore = uploader.c
                    val cleanUpTask = CriticalSectionTask(eventStore, 28)
                    (guard as v4.i_2).t(cleanUpTask)
                    // activeNetworkInfo is null when there is no active network. Only a network
                    // that is present and connected takes the direct call; otherwise u4.f_2 is
                    // handed to the guard's t.
                    val activeNetworkInfo = (uploader.a.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        uploader.a(transportContext, index)
                        return
                    }
                    val offlineTask = u4.f_2(uploader, transportContext, index)
                    (guard as v4.i_2).t(offlineTask)
                } catch (e: SynchronizationException) {
                    // On a SynchronizationException, d is called with the index increased by one
                    // and false.
                    uploader.d.a(transportContext, index + 1, false)
                } finally {
                    onFinished.run()
                }
            }
        }
    }
}
