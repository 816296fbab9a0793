/*
 * Serves two unrelated uses through one set of untyped fields, and which casts succeed depends on
 * the constructor used. The first constructor keeps a context, executor, signal set and two more
 * objects, and collectSignals gathers the zzb() result of each allowed lt into a list and returns
 * a Cz built over it. The second constructor stores an activity, a path, a String callback and the
 * config, wraps the import dialog binding and schedules DeferredAction mode 10 in the background.
 */
package app.calendar.prompt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import app.binding.ImportEventsDialogBinding
import app.base.runInBackground
import app.extensions.getConfig
import app.models.EventType
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import app.ui.callbacks.DeferredAction
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.ViewBindingFactory
import com.bumptech.glide.c_2
import com.ralrazo.event.planner.reminder.R
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.zzu
import com.google.android.gms.internal.ads.Bz
import com.google.android.gms.internal.ads.Cz
import com.google.android.gms.internal.ads.D_2
import com.google.android.gms.internal.ads.F_2
import com.google.android.gms.internal.ads.Gn
import com.google.android.gms.internal.ads.Hf
import com.google.android.gms.internal.ads.Ne
import com.google.android.gms.internal.ads.Oe
import com.google.android.gms.internal.ads.Qi
import com.google.android.gms.internal.ads.jy
import com.google.android.gms.internal.ads.lt
import com.google.android.gms.internal.ads.r7_2
import com.google.android.gms.internal.ads.rv
import com.google.android.gms.internal.ads.sv
import dialogs.SettingsHelper
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executor

class SignalCollector {
    val context: Context
    /**
     * Holds the Set of lt entries from the first constructor, or the file path from the second.
     */
    val signalTypes: Any?
    val executor: Any?
    var startTimeMillis: Long = 0
    val signalsBundle: Any?
    val lazyActivity: Any?
    var count: Int = 0

    // The import dialog's names for the second form's fields, and the values its setup picks.
    val activity: Any? get() = context
    val path: Any? get() = signalTypes
    val callback: Any? get() = executor
    val config: Any? get() = signalsBundle
    val binding: Any? get() = lazyActivity
    val filterBinding: Any? get() = lazyActivity
    var eventTypeId: Long = 0L
    /**
     * Reads and writes go straight to eventTypeId, so both names always hold the same value.
     */
    var selectedEventTypeId: Long
        get() = eventTypeId
        set(value) {
            eventTypeId = value
        }
    var defaultEventTypeId: Long = -1L
    var caldavCalendarId: Int = 0
    val importType: Int get() = caldavCalendarId
    var eventType: Any? = null
    var isNew: Boolean = false

    /**
     * The import dialog (second form) on screen: the event type the file's events go to (a tap
     * picks another) and the ignore switch; its type row is filled in the background (CalendarTask
     * 12), and OK imports the file in the background (CalendarTask 11), which reports to callback
     * and closes the dialog.
     */
    fun showImportDialog() {
        val activity = context as Activity
        // This cast holds only for the second constructor, where lazyActivity is a Lazy. Reading
        // value creates the binding on first access.
        val views = (lazyActivity as Lazy<*>).value as ImportEventsDialogBinding
        Dispatcher.execute(CalendarTask(this, 12, views))
        views.importEventTypeHolder.setOnClickListener {
            // A pick stores the chosen type's id and CalDAV calendar id, then reruns the same fill
            // task. A null id makes the !! throw.
            EventTypesDialog(activity) { type ->
                eventTypeId = type.id!!
                caldavCalendarId = type.caldavCalendarId
                Dispatcher.execute(CalendarTask(this, 12, views))
            }
        }
        // The null listener here, replaced on the button itself after setup, overrides
        // AlertDialog's default handler. As a result a tap on OK does not dismiss the dialog by
        // itself.
        val builder = SettingsHelper.getAlertDialogBuilder(activity)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
        SettingsHelper.setupDialog(
            activity, views.root, builder, titleId = R.string.import_events,
            callback = { dialog ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    Dispatcher.execute(CalendarTask(this, 11, dialog))
                }
            }
        )
    }

    /** The event-type dialog's colour view shows the colour of the type being edited. */
    fun updateColor(view: ImageView) {
        // The cast fails while eventType is still its initial null.
        view.setImageDrawable(ColorDrawable((eventType as EventType).color))
    }

    constructor(
        context: Context,
        executor: Ne,
        signalTypes: Set<*>,
        signalsBundle: rv,
        scar: Gn
    ) {
        startTimeMillis = 0L
        count = 0
        this.context = context
        this.executor = executor
        this.signalTypes = signalTypes
        this.signalsBundle = signalsBundle
        lazyActivity = scar
    }

    fun collectSignals(bundle: Bundle?, scar: Any?): Cz {
        val zzb = D_2.j(context, 8)
        zzb.zzi()
        val signals = signalTypes as Set<lt>
        val list = ArrayList<Any>(signals.size)
        var asList: List<String> = ArrayList()
        // A non-empty Qa string is split on commas into the skip list, compared against each
        // signal's zza() as text. An empty string leaves the list empty, so it skips nothing.
        if (!(zzba.zzc().a(r7_2.Qa) as String).isEmpty()) {
            asList = Arrays.asList(*(zzba.zzc().a(r7_2.Qa) as String).split(",").toTypedArray())
        }
        startTimeMillis = zzu.zzB().elapsedRealtime()
        val bundle2 = Bundle()
        // When S1 reads true and a bundle was passed, the start time goes under
        // client-signals-start if scar is a Bundle, and under gms-signals-start otherwise. With a
        // null bundle nothing is stamped.
        if (zzba.zzc().a(r7_2.S1) as Boolean && bundle != null) {
            val currentTimeMillis = zzu.zzB().currentTimeMillis()
            if (scar is Bundle) {
                bundle.putLong("client-signals-start", currentTimeMillis)
            } else {
                bundle.putLong("gms-signals-start", currentTimeMillis)
            }
        }
        // A signal is skipped if its zza() text is in the skip list, or if o5 reads true and zza()
        // equals 44. Each kept one gets an Hf listener carrying its own start time and the shared
        // bundle2.
        for (lt1 in signals) {
            if (!asList.contains(lt1.zza().toString())) {
                if (zzba.zzc().a(r7_2.o5) as Boolean && lt1.zza() == 44) {
                    continue
                }
                val b = zzu.zzB().elapsedRealtime()
                val zzb2 = lt1.zzb()
                zzb2.addListener(Hf(this, b, lt1, bundle2), Oe.f)
                list.add(zzb2)
            }
        }
        val s = jy.s(list)
        val qi = Qi(list, scar, bundle, bundle2, 2)
        val cz = Cz(s, true, false)
        // The cast requires the first constructor, since the second stores a function in executor.
        cz.r = Bz(cz, qi, executor as Executor)
        cz.v()
        if (sv.a()) {
            F_2.Z(cz, signalsBundle as rv, zzb, false)
        }
        return cz
    }

    constructor(
        activity: DelayedRefreshBase,
        path: String,
        callback: Function1<String, Unit>
    ) {
        context = activity
        signalTypes = path
        executor = callback
        startTimeMillis = 1L
        signalsBundle = activity.getConfig()
        lazyActivity = c_2.f(LazyThreadSafetyMode.NONE, ViewBindingFactory(activity, 19))
        // All fields are assigned before this line because the background action receives this
        // object and may read them at once.
        runInBackground(DeferredAction(this, 10))
    }
}
