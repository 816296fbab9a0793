/*
 * Implements many unrelated callback and provider interfaces in one class. Each constructor sets a
 * numeric kind and a target object, and each interface method casts target to the single type that
 * method expects. Calling a method whose expected type does not match the stored target throws
 * ClassCastException. Only view, construct and onApplyInsets branch on kind. The other methods
 * rely only on the type of target that their matching constructor stored.
 */
package app.ui.callbacks

import kotlin.time.DurationUnit
import androidx.activity.result.ActivityResult
import android.os.Parcelable
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.android.billingclient.api.ProxyBillingActivityV2
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.example.base_module.views.MyLinearLayoutManager
import com.facebook.internal.E_2
import com.facebook.n_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.ump.ConsentInformation
import com.google.gson.JsonIOException

import freemarker.template.TemplateException

import java.io.PrintWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.TimeUnit

import app.adapters.EventListAdapter
import apiclient.ApiClient
import appcontext.AppModule
import appcontext.ContextBinding
import base.Checks
import caching.Cached
import completion.Done
import consent.ConsentManager
import content.Receiver
import contentinfo.PlatformContentInfo
import coroutine.ContinuationHandle
import app.widget.EventQuery as EventsRepository
import display.DisplayController
import disposable.Handle
import events.Emitter
import extensions.ContextExtensions
import factories.BindingFactory
import focus.FocusTask
import graph.ProviderGraph
import handlers.EventCallback
import handles.HandleRefs
import inject.Provider
import insets.InsetsListener
import insets.InsetsSnapshot
import legacy.LegacyContentInfo
import listeners.DisplayCallbacks
import loading.ProgressController
import app.common.DebugLog
import app.animation.Observer
import measurement.EventListener
import measurement.EventLogger
import measurement.Module
import measurement.ResponseListener
import measurement.UploadJob
import app.models.EventItem
import modules.ConfigModule
import modules.ModuleProvider
import observers.ForwardingObserver
import observing.ResultObserver
import output.Sink
import providers.Source
import reflection.InstanceAllocator
import reflection.InstanceFactory
import remote.RemoteClient
import remote.ServiceStub
import results.ResultHandler
import subscription.Subscriber
import time.TimeSpan
import timeutil.Spans
import timing.Throttle
import writers.Listener

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] holds the object it acts on.
 */
class TaggedDelegate : Listener, Observer, ResultObserver, Subscriber,
    com.google.android.gms.common.api.internal.j_2, Provider, InsetsListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener, ResultHandler, EventListener, ResponseListener, Receiver,
    Emitter,
    InstanceFactory, Sink {

    /**
     * Set exactly once by every constructor. The dedicated constructors fix it to 14, 7, 23, 22,
     * 29, 28 or 17, and the generic ones take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so that constructors delegating to this(kind) can fill it in afterwards. Only query,
     * close, restoreFocus and createFactories handle null here; the other methods cast it
     * directly.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // The third argument is not used.
    constructor(target: Any?, kind: Int, unused: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Rejects a null module through Checks before storing it, and always uses kind 14.
     */
    constructor(target: Module?) : this(14) {
        Checks.checkNotNull(target)
        this.target = target
    }

    /**
     * Stores the callback as target with kind 7; the context is not kept.
     */
    constructor(
        callback: EventCallback,
        context: Context?
    ) : this(callback, 7) {
        ArrayList<Any?>()
    }

    /**
     * Always uses kind 23. A null bundle is replaced with a new empty Bundle, so both E_2.a calls
     * always receive a bundle.
     */
    constructor(bundle: Bundle?, action: String?) : this(23) {
        var bundleToUse = bundle
        if (bundleToUse == null) {
            bundleToUse = Bundle()
        }
        // Collects the b field of every v_2 constant so that action can be matched against them by
        // equals.
        val values = com.facebook.internal.v_2.values()
        val collection = ArrayList<Any?>(values.size)
        for (item in values) {
            collection.add(item.b)
        }
        // If action equals the b of any v_2 value, the "fb.gg" branch is taken; in both branches
        // action follows "/dialog/".
        target = if (collection.contains(action)) {
            // Formatting "%s" with the single argument "fb.gg" yields the string "fb.gg"
            // unchanged.
            E_2.a(
                String.format("%s", *Arrays.copyOf(arrayOf<Any>("fb.gg"), 1)),
                bundleToUse, "/dialog/" + action
            )
        } else {
            E_2.a(
                E_2.o(), bundleToUse, n_2.d() + "/dialog/" +
                        action
            )
        }
    }

    /**
     * A null context throws NullPointerException at the !! before any lookup runs. The metadata is
     * read from this package's own ApplicationInfo.
     */
    constructor(context: Context?) : this(22) {
        val appInfo = context!!.packageManager
            .getApplicationInfo(
                context.packageName,
                128
            )
        val metaData = appInfo.metaData
        // An application with no metadata gets Bundle.EMPTY. As a result, sessionsEnabled,
        // restartTimeout and samplingRate all return null instead of failing.
        target = metaData ?: Bundle.EMPTY
    }

    /**
     * Wraps a Throttle built with 500L and uses kind 29.
     */
    constructor() : this(Throttle(500L), 29)

    /**
     * On API level 25 and above the platform-backed content info is stored, and below that the
     * legacy one. Both use kind 28.
     */
    constructor(sourceUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) PlatformContentInfo(sourceUri, description, linkUri)
        else LegacyContentInfo(sourceUri, description, linkUri),
        28
    )

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the authority. In
     * that case target stays null, query returns null and close does nothing.
     */
    constructor(context: Context?, authority: Uri?) : this(
        context!!.contentResolver.acquireUnstableContentProviderClient(authority!!),
        17
    )

    override fun onComplete() {
        (target as ForwardingObserver).downstream.onComplete()
    }

    /**
     * Hands the target observer and the incoming handle to HandleRefs.setOnce.
     */
    override fun onSubscribe(handle: Handle?) {
        HandleRefs.setOnce(target as ForwardingObserver, handle)
    }

    /**
     * Kind 4 yields the TextView target; every other kind casts target to ImageView.
     */
    override fun view(): View {
        return when (kind) {
            4 -> target as TextView
            else -> target as ImageView
        }
    }

    /**
     * Skips the release when no client was acquired.
     */
    override fun close() {
        target?.let { client ->
            (client as ContentProviderClient).release()
        }
    }

    /**
     * The cast to EventLogger happens before the check, so a wrong target fails even for a
     * non-empty string. Only a null or empty str logs the "_err" event with origin "auto" and the
     * given bundle; any non-empty str throws IllegalStateException.
     */
    override fun onEvent(str: String?, name: Bundle?, origin: String?) {
        val empty = TextUtils.isEmpty(str)
        val logger = target as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", name, true, true, System.currentTimeMillis())
    }

    override fun onFinish() {
        val view = target as DisplayController
        val host = view.host
        // The impression is reported only when the host has both a message and callbacks. The
        // message metadata id must be a String, or the log line throws.
        if (host.message != null && host.callbacks != null) {
            DebugLog.logd("Impression timer onFinish for: " + (view.host.message.metadata.id as String))
            (view.host.callbacks as DisplayCallbacks).onImpression()
        }
    }

    /**
     * Returns null when the key is absent, so the caller can tell "not configured" apart from
     * false.
     */
    override fun sessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean(
            "firebase_sessions_enabled"
        ) else null
    }

    /**
     * The response code always comes from the .b field of what o_2.b returns for the intent. The
     * receiver z, when present, gets that code plus the intent extras, or null when there is no
     * intent.
     */
    override fun onResult(result: Any?) {
        val args = result as ActivityResult
        val proxyBillingActivityV2: ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val intent: Intent? = args.data
        val responseCode: Int = o_2.b(
            intent, "ProxyBillingActivityV2"
        )
            .b
        val resultReceiver: ResultReceiver? = proxyBillingActivityV2.z
        if (resultReceiver != null) {
            resultReceiver.send(
                responseCode,
                intent?.extras
            )
        }
        val resultCode: Int = args.resultCode
        // Logs only when the result is not -1 or the response code is not 0. For example,
        // resultCode -1 with responseCode 0 logs nothing, while resultCode 0 logs. The activity is
        // finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            o_2.e(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        proxyBillingActivityV2.finish()
    }

    /**
     * TemplateException writes through its own h method; every other throwable uses
     * printStackTrace on the writer. A null throwable throws NullPointerException at the !!.
     */
    override fun printStackTrace(th: Throwable?) {
        val printWriter = target as PrintWriter?
        if (th is TemplateException) {
            th.h(printWriter)
        } else {
            th!!.printStackTrace(printWriter)
        }
    }

    override fun println() {
        (target as PrintWriter?)!!.println()
    }

    /**
     * For example, a stored value of 1800 becomes Spans.of(1800, DurationUnit.SECONDS) wrapped in
     * a TimeSpan. A missing key returns null.
     */
    override fun restartTimeout(): TimeSpan? {
        val bundle = target as Bundle
        val timeout: TimeSpan?
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val value = Spans.of(
                bundle.getInt("firebase_sessions_sessions_restart_timeout"),
                DurationUnit.SECONDS
            )
            timeout = TimeSpan(value)
        } else {
            timeout = null
        }
        return timeout
    }

    override fun println(str: String?) {
        (target as PrintWriter?)!!.println(str)
    }

    override fun print(str: String?) {
        (target as PrintWriter?)!!.print(str)
    }

    /**
     * A null client returns null without querying. The selection always binds selectionArgs to
     * "query = ?". A RemoteException is logged under "FontsProvider" and turned into a null
     * cursor.
     */
    override fun query(query: Uri?, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(
                query!!,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Completes immediately with Done.INSTANCE and never touches the continuation.
     */
    override fun refresh(continuation: ContinuationHandle?): Any {
        return Done.INSTANCE
    }

    override fun samplingRate(): Double? {
        val bundle = target as Bundle
        val d =
            if (bundle.containsKey(
                    "firebase_sessions_sampling_rate"
                )
            ) bundle.getDouble(
                "firebase_sessions_sampling_rate"
            ) else null
        return d
    }

    override fun onConsentInfoUpdateSuccess() {
        val manager = target as ConsentManager
        // Clears the updating flag while holding manager.lock, so readers that synchronize on the
        // same lock see the change.
        synchronized(manager.lock) { manager.updating = false }
    }

    override fun onError(th: Throwable?) {
        val futureCallback = (target as ForwardingObserver).downstream
        futureCallback.onError(th)
    }

    override fun onSuccess(obj: Any?) {
        (target as ForwardingObserver).downstream.onSuccess(obj)
    }

    /**
     * Always reports true together with the intercept result, error and body. The str and headers
     * arguments are not passed on.
     */
    override fun onResponse(str: String?, interceptResult: Int, e: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadJob).onUploadFinished(true, interceptResult, e, body)
    }

    /**
     * Builds the request parcel as the interface token, then a presence flag of 0 or 1, and then
     * the request's own fields only when the flag is 1.
     */
    override fun accept(apiClient: ApiClient, tcs: TaskCompletionSource<Void>) {
        val serviceCtx = (apiClient as RemoteClient).service as ServiceStub
        val data: Parcel = Parcel.obtain()
        data.writeInterfaceToken(serviceCtx.descriptor)
        val request = target as Parcelable?
        if (request == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            request.writeToParcel(data, 0)
        }
        try {
            // Sends transaction code 1 with flags 1 and a null reply parcel. The finally block
            // recycles the data parcel even if transact throws, and in that case setResult is
            // never reached.
            serviceCtx.remote.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }
        tcs.setResult(null)
    }

    /**
     * Does nothing once rangeStart is 0. Otherwise it anchors the adapter item at the position P0
     * reports and extends the range backwards by 7776000 seconds.
     */
    override fun loadPrevious() {
        val activity = target as MainActivity
        if (activity.rangeStart != 0L) {
            val layoutManager = activity.requireBinding().eventsList.layoutManager as MyLinearLayoutManager
            val currentPosition = layoutManager.P0()
            val eventAdapter = activity.requireBinding().eventsList.adapter as EventListAdapter

            activity.anchorEvent = eventAdapter.items.get(currentPosition) as EventItem
            val end = activity.rangeStart
            // For example, rangeStart 1,700,000,000 becomes 1,692,224,000, and the query covers
            // 1,692,224,000 to 1,699,999,999. The one-second gap keeps the old start out of the
            // new query.
            activity.rangeStart = end - 7776000 //-3month

            val endSec = end - 1L //-1sec
            EventsRepository.getEvents(
                ContextExtensions.eventsHelper(activity),
                activity.rangeStart,
                endSec,
                0L,
                activity.filter,
                SearchRangeCallback(activity, 5),
                12
            )
        }
    }

    /**
     * Stops once rangeEnd equals 2051218800. rangeEnd is updated before the query runs, so each
     * call moves the window forward again.
     */
    override fun loadNext() {
        val activity: MainActivity = target as MainActivity
        val end = activity.rangeEnd
        if (end != 2051218800L) {
            activity.rangeEnd = end + 7776000 //+3month

            val newEnd = activity.rangeEnd

            // For example, rangeEnd 1,700,000,000 becomes 1,707,776,000, and the query runs from
            // 1,700,000,001 to 1,707,776,000, so the old end is not fetched twice.
            val startSec = end + 1L //+1sec
            EventsRepository.getEvents(
                ContextExtensions.eventsHelper(activity),
                startSec,
                newEnd,
                0L,
                activity.filter,
                SearchRangeCallback(activity, 4),
                12
            )
        }
    }

    /**
     * Kind 25 allocates an instance of the stored Class through InstanceAllocator.DEFAULT and
     * wraps any failure in a RuntimeException. Every other kind treats target as an EnumMap type.
     */
    override fun construct(): Any? {
        when (kind) {
            25 -> {
                val clz = target as Class<*>
                return try {
                    InstanceAllocator.DEFAULT.allocate(clz)
                } catch (e: Exception) {
                    throw java.lang.RuntimeException(
                        "Unable to create instance of " + clz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Type

                // A raw EnumMap type, or one whose first type argument is not a concrete Class,
                // such as a type variable or wildcard, is rejected with JsonIOException. For
                // EnumMap<DayOfWeek, String>, key is DayOfWeek.class.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: $type")
                }
                val key = type.actualTypeArguments[0]
                if (key !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: $type")
                }
                // The key enum is only known at runtime; the type argument is erased.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<TimeUnit, Any?>(key as Class<TimeUnit>)
            }
        }
    }

    override fun onApplyInsets(view: View?, insets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            10 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // Work is done only when the insets differ from the stored ones. q records whether
                // the system inset is positive. willNotDraw stays true only when there is no inset
                // and no background.
                if (!Objects.equals(coordinatorLayout.p, insets)) {
                    coordinatorLayout.p = insets
                    val hasInsets = insets.systemInset() > 0
                    coordinatorLayout.q = hasInsets
                    coordinatorLayout.setWillNotDraw(
                        !hasInsets && coordinatorLayout.background == null
                    )
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        for (i in 0 until coordinatorLayout.childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            if (child.fitsSystemWindows) {
                                val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                                if (lp.behavior != null && impl.isConsumed()) {
                                    break
                                }
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                // The coordinator branch returns the insets unchanged, so they still reach further
                // listeners.
                return insets
            }
            else -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                // When the layout does not fit system windows, null is stored instead, so toggling
                // that flag also triggers a relayout.
                val insetsCompat: InsetsSnapshot? =
                    if (collapsingToolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(
                        collapsingToolbarLayout.C,
                        insetsCompat
                    )
                ) {
                    collapsingToolbarLayout.C = insetsCompat
                    collapsingToolbarLayout.requestLayout()
                }
                // Unlike the coordinator branch, this one returns consumed insets.
                return insets.impl.consumeAll()
            }
        }
    }

    fun createFactories(): ProviderGraph {
        // A null module fails through error with an IllegalStateException naming ConfigModule.
        val daggerModule = target as ConfigModule? ?: error("${ConfigModule::class.java.canonicalName} must be set")

        val graph = ProviderGraph()

        // The three module providers use selectors 0, 1 and 2. primary and secondary are cached,
        // while direct is created fresh and not wrapped.
        graph.primary = Cached.of(ModuleProvider(daggerModule, 0))

        val secondary = Cached.of(ModuleProvider(daggerModule, 2))
        graph.secondary = secondary

        val direct = ModuleProvider(daggerModule, 1)
        graph.direct = direct

        // The bindings read graph.primary, graph.secondary and graph.direct, so those three must
        // be assigned first. All four bindings share the same three sources and differ only in the
        // selectors 2, 3, 0 and 1.
        graph.thirdBinding = Cached.of(
            BindingFactory(
                graph.primary as Source,
                secondary,
                direct, 2
            )
        )

        graph.fourthBinding = Cached.of(
            BindingFactory(
                graph.primary as Source,
                graph.secondary as Source,
                graph.direct as ModuleProvider, 3
            )
        )

        graph.firstBinding = Cached.of(
            BindingFactory(
                graph.primary as Source,
                graph.secondary as Source,
                graph.direct as ModuleProvider, 0
            )
        )

        graph.secondBinding = Cached.of(
            BindingFactory(
                graph.primary as Source,
                graph.secondary as Source,
                graph.direct as ModuleProvider, 1
            )
        )
        return graph
    }

    fun hideView(view: View) {
        // Only a view that is attached to a parent is set to GONE. The progress update to 0
        // happens in either case.
        if (view.parent != null) {
            view.visibility = View.GONE
        }

        val consentLoaderManager = target as ProgressController
        consentLoaderManager.update(0)
    }

    fun restoreFocus() {
        // With no stored view this returns at once.
        val root = target as View? ?: return
        // A view in edit mode or acting as a text editor requests focus itself and becomes the
        // candidate. Otherwise the window's currently focused view is used, and when nothing has
        // focus the content view is used instead.
        val focusable: View? =
            if (root.isInEditMode || root.onCheckIsTextEditor()) {
                root.requestFocus()
                root
            } else {
                root.rootView.findFocus()
            }

        val targetView = focusable ?: root.rootView.findViewById<View>(android.R.id.content)

        // The FocusTask is posted only while the chosen view's window has focus.
        if (targetView != null && targetView.hasWindowFocus()) {
            targetView.post(FocusTask(targetView, 2))
        }
    }

    override fun provide(): Any {
        // A null context from the module's source throws NullPointerException with the @Provides
        // message instead of returning null.
        val context = (target as AppModule).source.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextBinding(context)
    }
}
