/*
 * One class implements many unrelated callback interfaces, and the kind fixed at construction
 * decides which role an instance plays, while payload holds the object that role works on. Each
 * method casts payload to the type its role expects, so calling a method meant for another kind
 * fails with a ClassCastException. The secondary constructors set the kind: 10 for billing
 * products, 11 for a consent status, 15 for a text view, 16 for the customization dialog, 18 for
 * ContentInfo, 20 for a copied map, 21 for an empty HashMap, and other kind-only values for a
 * one-count latch. Payload is mutable, and registerBreadcrumbHandler replaces it, so the role of
 * an instance can change after it is built.
 */
package app.ui.callbacks

import com.bumptech.glide.load.engine.executor.GlideExecutor
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import animatable.AnimatableSource
import billing.BillingProduct
import binding.RootProvider
import breadcrumbs.BreadcrumbProvider
import clicklisteners.DialogClickHandler
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.views.MyScrollView
import com.example.base_module.activities.CustomizationActivity
import com.example.base_module.firebase.rc_model.RCAppRedirectorModel
import com.example.base_module.firebase.rc_model.RCAppUpdateModel
import com.example.base_module.firebase.rc_model.RcAdManager
import com.example.base_module.firebase.rc_model.RcConfigurationData
import com.example.base_module.firebase.rc_model.RcHomeAdManager
import com.example.base_module.firebase.rc_model.RcSettingAdManager
import com.example.base_module.firebase.rc_model.RcSplashAdManager
import com.example.base_module.views.MyTextView
import com.facebook.appevents.b_2
import com.facebook.appevents.e_2
import com.facebook.appevents.m_2
import com.facebook.appevents.q_2
import com.facebook.appevents.r_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import construction.InstanceConstructor
import content.ContentInfoSource
import crashlytics.BreadcrumbReceiver
import crashlytics.CrashReportController
import crashlytics.LogEntryTask
import crashlytics.TaskAwaiter
import crashlytics.UncaughtExceptionTask
import crashshield.CrashGuard
import dialogcallbacks.DialogReadyCallback
import app.common.getAlertDialogBuilder
import app.common.showDialog as setupDialog
import emitters.Emitter
import engine.JobListener
import engine.LoadJob
import engine.ResourceListener
import eventreceivers.AnalyticsEventSink
import events.MeasurementEventListener
import extensions.appId
import extensions.baseConfig
import fragments.ScrollableFragment
import handlers.EventHandler
import inappmessaging.AnalyticsEventsHub
import jobs.JobFactory
import json.JsonHolder
import keyframes.ConstantAnimation
import keyframes.KeyframeAnimationBase
import keyframes.KeyframeListAnimation
import keyframevalues.KeyframeEntry
import listeners.Listener
import measurement.ConsentCodes
import measurement.ConsentStatus
import measurement.MeasurementService
import measurement.SessionTracker
import modelloading.AssetFetcherSource
import modelloading.DataLoader
import modelloading.LoaderFactory
import modelloading.LoaderRegistry
import modelloading.UriDataLoader
import pools.PoolFactory
import purchases.ProductQuery
import reactive.EmitterSource
import recycling.InstancePool
import reflection.ReflectionUtils
import remoteconfig.RemoteConfigSource
import scrolling.ScrollObserver
import settings.CrashSettingsSource
import spans.ClickableUrlSpan
import strings.StringConcat
import suppliers.SupplierHolder
import suppliers.ValueSupplier

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose callback holder: [kind] selects the role and [payload] holds the state for that role.
 */
class ServiceBridge(@JvmField var payload: Any?, @JvmField val kind: Int) : ScrollObserver, EmitterSource,
    AnimatableSource, ProfileInstaller.DiagnosticsCallback, UserMessagingPlatform.OnConsentFormLoadFailureListener, ValueSupplier,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, RootProvider, ContentInfoSource, Listener,
    PoolFactory, BreadcrumbProvider, AnalyticsEventSink, InstanceConstructor, LoaderFactory, AssetFetcherSource {

    /** The payload under the names the dialog callbacks read (the activity of kind 16). */
    val host: Any? get() = payload
    /**
     * Second name for the same value as host. Both getters read payload on each access, so they
     * follow any later reassignment.
     */
    val activity: Any? get() = payload

    /**
     * Starts with a null payload. Until something assigns payload, onEvent ignores events and
     * getValue throws IllegalStateException.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 10 keeps the query's product collection, and getFirstIdentifier later reads its element
     * 0.
     */
    constructor(query: ProductQuery) : this(query.products as com.google.android.gms.internal.play_billing.e_2?, 10)

    /**
     * Kind 20 copies builder.a into a new HashMap and wraps it as unmodifiable, so later changes
     * to the builder's map do not reach this instance.
     */
    constructor(builder: com.bumptech.glide.f_2) : this(Collections.unmodifiableMap(HashMap(builder.a)), 20)

    /**
     * Kind 15 keeps the first view, which getRoot returns.
     */
    constructor(rootView: MyTextView, textView: MyTextView) : this(rootView, 15)

    /**
     * Kind 16 builds and shows a dialog at once; the primary constructor has already stored
     * activity in payload, so the casts below succeed.
     */
    constructor(activity: CustomizationActivity) : this(activity, 16) {
        // Inflated with no parent; a null result stops construction with a NullPointerException.
        val rootView = activity.layoutInflater.inflate(2131558537, null, false)
            ?: throw NullPointerException("rootView")
        val textView = rootView as MyTextView
        textView.text = Html.fromHtml(activity.getString(2131953016).run {
            // The ".debug" suffix is stripped before the check, so an appId of "x.pro.debug"
            // becomes "x.pro", matches, and gets the second string appended after two line breaks;
            // "x.debug" does not match.
            if (activity.baseConfig.appId.removeSuffix(".debug").endsWith(".pro"))
                StringConcat.concat(this, "<br><br>", activity.getString(2131953276))
            else this
        })
        // Without this movement method, link spans in the text do not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The text is copied with its spans into a SpannableString, and a ClickableUrlSpan with
        // the same URL and range is added over each URLSpan; the URLSpan objects stay in place.
        // toList takes a snapshot so the loop does not walk spans it is adding.
        textView.text = SpannableString(textView.text).apply {
            for (span in getSpans(0, length, URLSpan::class.java).toList()) {
                setSpan(ClickableUrlSpan(span.url), getSpanStart(span), getSpanEnd(span), 0)
            }
        }
        val builder = (payload as Activity).getAlertDialogBuilder()
        // The positive button goes to a DialogClickHandler that receives this instance and 15.
        builder.setPositiveButton(2131953014, DialogClickHandler(this, 15))
        // A null listener still lets the negative button dismiss the dialog without further
        // action.
        builder.setNegativeButton(2131952596, null)
        (payload as Activity).setupDialog(
            textView,
            builder,
            cancelOnTouchOutside = false,
            callback = DialogReadyCallback(this, 10)
        )
    }

    /**
     * Kind 21 gets an empty map for the statistics methods; any other kind gets a latch of count
     * 1, which onSuccess, onFailure and onCanceled each count down, so the first completion
     * releases waiters and later calls leave it at zero.
     */
    constructor(kind: Int) : this(
        when (kind) {
            21 -> HashMap<Any, Any>()
            else -> CountDownLatch(1)
        },
        kind
    )

    /**
     * Kind 18 wraps a ContentInfo for toString, getClip, getFlags, getSource and getWrapped.
     */
    constructor(info: ContentInfo) : this(info, 18)

    fun loadConfiguration(activity: Context): RcConfigurationData {
        // The remote key is read from a string resource, so it can change without touching this
        // code.
        val rcConfigurationDataStr = activity.getString(2131952109)
        var optConfigurationData: RcConfigurationData = RcConfigurationData()
        try {
            // A null payload or missing value becomes the text "null" through Kotlin's nullable
            // toString. If the parser returns null, the cast to the non-null type throws as well,
            // and the catch below keeps the default object.
            optConfigurationData = JsonHolder.parser.fromJson(RcConfigurationData::class.java, ((payload as RemoteConfigSource?)?.getString(rcConfigurationDataStr)).toString()) as RcConfigurationData
        } catch (e: Exception) {
        }
        return optConfigurationData
    }

    /**
     * Same pattern as loadConfiguration, except the caller supplies the remote key directly; any
     * failure returns a freshly constructed default.
     */
    fun loadUpdateModel(remoteConfigurationStr: String): RCAppUpdateModel {
        var optAppUpdateModel: RCAppUpdateModel = RCAppUpdateModel()
        try {
            optAppUpdateModel = JsonHolder.parser.fromJson(RCAppUpdateModel::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RCAppUpdateModel
        } catch (e: Exception) {
        }
        return optAppUpdateModel
    }

    fun getRemoteString(remoteConfigurationStr: String): String {
        // Returns an empty string when payload is null or the source returns null for the key.
        return (payload as RemoteConfigSource?)?.getString(remoteConfigurationStr) ?: ""
    }

    /**
     * Each ad-manager loader below follows loadConfiguration: it resolves the key from its own
     * resource, parses the remote JSON, and returns a default instance on any exception.
     */
    fun loadAdManager(mContext: Context): RcAdManager {
        val remoteConfigurationStr = mContext.getString(2131951760)
        var rcAdManager = RcAdManager()
        try {
            rcAdManager = JsonHolder.parser.fromJson(RcAdManager::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RcAdManager
        } catch (e: Exception) {
        }
        return rcAdManager
    }

    fun loadHomeAdManager(mContext: Context): RcHomeAdManager {
        val remoteConfigurationStr = mContext.getString(2131951761)
        var rcHomeAdManager = RcHomeAdManager()
        try {
            rcHomeAdManager = JsonHolder.parser.fromJson(RcHomeAdManager::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RcHomeAdManager
        } catch (e: Exception) {
        }
        return rcHomeAdManager
    }

    fun loadSettingAdManager(mContext: Context): RcSettingAdManager {
        val remoteConfigurationStr = mContext.getString(2131951762)
        var rcSettingAdManager = RcSettingAdManager()
        try {
            rcSettingAdManager = JsonHolder.parser.fromJson(RcSettingAdManager::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RcSettingAdManager
        } catch (e: Exception) {
        }
        return rcSettingAdManager
    }

    fun loadSplashAdManager(mContext: Context): RcSplashAdManager {
        val remoteConfigurationStr = mContext.getString(2131951763)
        var rcSplashAdManager = RcSplashAdManager()
        try {
            rcSplashAdManager = JsonHolder.parser.fromJson(RcSplashAdManager::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RcSplashAdManager
        } catch (e: Exception) {
        }
        return rcSplashAdManager
    }

    /**
     * Same fallback as the other loaders, keyed by another resource string.
     */
    fun loadRedirectorModel(activity: MainActivity): RCAppRedirectorModel {
        val remoteConfigurationStr = activity.getString(2131952122)
        var optRedirectionModel: RCAppRedirectorModel = RCAppRedirectorModel()
        try {
            optRedirectionModel = JsonHolder.parser.fromJson(RCAppRedirectorModel::class.java, ((payload as RemoteConfigSource?)?.getString(remoteConfigurationStr)).toString()) as RCAppRedirectorModel
        } catch (e: Exception) {
        }
        return optRedirectionModel
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ServiceBridge? = null

        /**
         * Produces an object with a "name" field and a "parameters" object holding each bundle key
         * with its raw value; for example, bundle {a=1} and name "x" give name "x" and parameters
         * {"a":1}. JSONObject.put can throw JSONException, for example on a non-finite double, and
         * onEvent catches that.
         */
        @JvmStatic
        fun eventToJson(params: Bundle, name: String): String {
            return JSONObject().apply {
                val parameterJson = JSONObject()

                params.keySet()?.forEach {
                    parameterJson.put(it, params[it])
                }

                put("name", name)
                put("parameters", parameterJson)
            }.toString()
        }

        /**
         * Only a single character is decoded. Null, an empty string, or any longer string gives
         * UNINITIALIZED, and a one-character code goes through ConsentCodes.fromChar. The result
         * is wrapped as kind 11.
         */
        @JvmStatic
        fun fromCode(code: String?): ServiceBridge {
            val status = when {
                TextUtils.isEmpty(code) -> ConsentStatus.UNINITIALIZED
                // The non-null assertion cannot fail here because TextUtils.isEmpty already
                // returned true for null.
                code!!.length > 1 -> ConsentStatus.UNINITIALIZED
                else -> ConsentCodes.fromChar(code[0])
            }

            return ServiceBridge(status, 11)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 18 prints "ContentInfoCompat{" followed by the wrapped ContentInfo's own text
            // and "}"; every other kind uses Object's default text.
            18 -> StringBuilder().apply {
                append("ContentInfoCompat").append("{")
                append(payload as ContentInfo)
                append("}")
            }.let(StringBuilder::toString)
            else -> super.toString()
        }
    }

    /**
     * Must run on the worker thread. It returns before writing anything when the service is
     * disabled.
     */
    fun startSession(sessionStartTime: Long) {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.host as MeasurementService
        if (!service.isEnabled()) {
            return
        }
        tracker.prefs().lastSessionTime.set(sessionStartTime)
        // Elapsed realtime is used only for the verbose log line, not stored.
        val sessionStartSystemTime = SystemClock.elapsedRealtime()
        tracker.logger().verbose.logValue(sessionStartSystemTime, "Session started, time")

        // Integer division truncates: 12_345_678 ms becomes session id 12_345.
        val sessionStartTimeSeconds = sessionStartTime / 1000

        tracker.eventLogger().setUserProperty(sessionStartTime, sessionStartTimeSeconds, "auto", "_sid")
        tracker.prefs().sessionId.set(sessionStartTimeSeconds)
        // Clearing the flag stops startSessionIfNeeded from starting a second session for the same
        // period.
        tracker.prefs().startNewSession.set(false)

        tracker.eventLogger().logEvent(sessionStartTime, Bundle().apply {
            putLong("_sid", sessionStartTimeSeconds)
        }, "auto", "_s")

        // The "_ssr" event is logged only when feature rollouts are non-empty, carrying them as
        // "_ffr".
        val featureRollouts = tracker.prefs().featureRollouts.get()
        if (!TextUtils.isEmpty(featureRollouts)) {
            tracker.eventLogger().logEvent(sessionStartTime, Bundle().apply {
                putString("_ffr", featureRollouts)
            }, "auto", "_ssr")
        }
    }

    @Synchronized
    fun getStateKeys(): Set<b_2> {
        @Suppress("UNCHECKED_CAST")
        return (payload as HashMap<b_2, r_2>).keys
    }

    /**
     * Requires the worker thread and an initialized tracker. The expiry check runs before
     * lastSessionTime is overwritten with pastTime.
     */
    fun startSessionIfNeeded(pastTime: Long, reset: Boolean) {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.prefs().isSessionExpired(pastTime)) {
            tracker.prefs().startNewSession.set(true)

            (tracker.host as MeasurementService).sessionState().reset()
        }
        tracker.prefs().lastSessionTime.set(pastTime)
        // The flag may have been set just above or left set earlier, for example by
        // checkForegroundSession when the app was not in the foreground; startSession then clears
        // it.
        if (tracker.prefs().startNewSession.get()) {
            startSession(pastTime)
        }
    }

    @Synchronized
    fun getTotalEventCount(): Int {
        var result = 0
        @Suppress("UNCHECKED_CAST")
        for (statistics in (payload as HashMap<b_2, r_2>).values) {
            result += statistics.c()
        }
        return result
    }

    /**
     * On expiry the flag is always set, but a session starts here only when the process importance
     * is foreground; otherwise the set flag makes the next startSessionIfNeeded start it.
     */
    fun checkForegroundSession() {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        val prefs = tracker.prefs()
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            tracker.prefs().startNewSession.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.logger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Holds the controller's monitor for the whole wait, so concurrent uncaught exceptions are
     * handled one after another.
     */
    fun uncaughtException(settingsSource: CrashSettingsSource, thread: Thread, ex: Throwable) {
        val controller = payload as CrashReportController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val task: Task<*> = controller.backgroundWorker.submitTask(
                UncaughtExceptionTask(controller, timestamp, ex, thread, settingsSource)
            )
            try {
                // Blocks the crashing thread until the submitted task finishes. Timeouts and other
                // exceptions are logged, and nothing is rethrown from here.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val measurement = payload as com.google.android.gms.internal.measurement.h0_2
        // The duplicate check and the add happen under one lock on measurement.e, so two threads
        // cannot both register the same listener. Listeners are compared with equals against the
        // first element of each stored pair.
        val wrapper = synchronized(measurement.e) {
            for (i in 0 until measurement.e.size) {
                if (listener == (measurement.e[i] as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = com.google.android.gms.internal.measurement.f0_2(listener)
            measurement.e.add(Pair(listener, created))
            created
        }
        // A direct registration is tried first and returns on success; the listed exception types
        // fall through to measurement.f below, and any other exception is rethrown.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException ->
                        Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        // Reached when measurement.i is null or the direct attempt failed with one of the listed
        // exceptions.
        measurement.f(com.google.android.gms.internal.measurement.i0_2(measurement, wrapper, 2))
    }

    @Synchronized
    fun getFlushStatistics(accessTokenAppIdPair: b_2): r_2? {
        @Suppress("UNCHECKED_CAST")
        return (payload as HashMap<b_2, r_2>)[accessTokenAppIdPair]
    }

    @Synchronized
    fun getOrCreateFlushStatistics(accessTokenAppId: b_2): r_2? {
        return (getFlushStatistics(accessTokenAppId)
            ?: run {
                val context = com.facebook.n_2.a()
                val attributionIdentifiers = com.facebook.internal.f_2.b(context)
                if (attributionIdentifiers == null) {
                    // bail out if we cannot retrieve the attribution identifiers
                    return@run null
                } else return@run r_2(
                    attributionIdentifiers,
                    m_2.j(context)
                )
            })?.also { newStatistic ->
            @Suppress("UNCHECKED_CAST")
            (payload as HashMap<b_2, r_2>)[accessTokenAppId] = newStatistic
        }
    }

    fun getFirstIdentifier(): String {
        return ((payload as com.google.android.gms.internal.play_billing.e_2).get(0) as BillingProduct).getId()
    }

    /**
     * Adds every persisted event to the statistics of its access token / app id pair.
     */
    @Synchronized
    fun logEvents(persistedEvents: q_2) {
        // Statistics that cannot be created come back null, and the events for that pair are
        // skipped.
        var entries: Set<Map.Entry<*, *>>? = null
        if (!CrashGuard.isObjectCrashing(persistedEvents)) {
            try {
                entries = persistedEvents.b.entries
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(persistedEvents, th)
            }
        }
        for (entry in entries!!) {
            val statistics = getOrCreateFlushStatistics(entry.key as b_2)
            if (statistics != null) {
                // Each event is passed to the statistics object through a() in list order.
                for (event in entry.value as List<*>) {
                    statistics.a(event as e_2)
                }
            }
        }
    }

    /**
     * Reads each field from the JobFactory payload and passes them to LoadJob in its own order:
     * all four executors come first, then both listeners, then the pool.
     */
    override fun create(): Any {
        val factory = payload as JobFactory
        val diskCacheExecutor = factory.diskCacheExecutor as GlideExecutor
        val jobListener = factory.jobListener as JobListener
        val resourceListener = factory.resourceListener as ResourceListener
        val sourceExecutor = factory.sourceExecutor as GlideExecutor
        val sourceUnlimitedExecutor = factory.sourceUnlimitedExecutor as GlideExecutor
        val animationExecutor = factory.animationExecutor as GlideExecutor
        val pool = factory.pool as InstancePool
        return LoadJob(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, jobListener, resourceListener, pool)
    }

    override fun getClip(): ClipData {
        return (payload as ContentInfo).clip
    }

    override fun getRoot(): View {
        return payload as MyTextView
    }

    /**
     * Codes not listed log an empty message, and data is not read.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val message = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", message)
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must be a
     * Throwable or null; code 9 and any unknown code log an empty message. Every code, known or
     * not, is then passed to the receiver as its result code.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Registers an EventHandler aimed at emitter under the "fiam" origin and keeps the returned
     * handle in the hub.
     */
    override fun subscribe(emitter: Emitter) {
        LogHelper.logd("Subscribing to analytics events.")
        val eventsHub = payload as AnalyticsEventsHub
        val connector = eventsHub.connector
        val listener = EventHandler(8)
        listener.target = emitter
        eventsHub.handle = connector.registerListener("fiam", listener)
    }

    /**
     * Only y is forwarded; the scroll view argument is not passed on.
     */
    override fun onScrollChanged(scrollView: MyScrollView, y: Int) {
        (payload as ScrollableFragment).onScrollChanged(y)
    }

    /**
     * Replaces payload with the receiver, which switches this instance into the breadcrumb role
     * that onEvent reads.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbReceiver) {
        payload = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * A null receiver drops the event. Otherwise the text is "$A$:" plus the event JSON, stamped
     * with the milliseconds since core.startTime (start 1000 and now 4500 give 3500), and written
     * on the controller's background worker. A JSONException drops the event with a warning.
     */
    override fun onEvent(params: Bundle, name: String) {
        val receiver = payload as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(params, name)
                val core = receiver.core
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.backgroundWorker.submit(LogEntryTask(controller, elapsed, breadcrumb))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun createFetcher(model: AssetManager, prefix: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(model, prefix, 1)
    }

    override fun getFlags(): Int {
        return (payload as ContentInfo).flags
    }

    override fun getWrapped(): ContentInfo {
        return payload as ContentInfo
    }

    override fun getSource(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * Kind 28 treats payload as an AssetManager and passes this instance as the fetcher source
     * used by createFetcher. Any other kind treats payload as Resources and gets the Uri to
     * AssetFileDescriptor loader from the registry.
     */
    override fun buildLoader(factories: LoaderRegistry): DataLoader {
        when (kind) {
            28 -> {
                val assets = payload as AssetManager
                return UriDataLoader(assets, 0, this)
            }
            else -> {
                val uriLoader = factories.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = payload as Resources
                return UriDataLoader(resources, uriLoader)
            }
        }
    }

    /**
     * The keyframe list must not be empty, since element 0 is read. A static first keyframe
     * selects ConstantAnimation; anything else selects KeyframeListAnimation.
     */
    override fun createDecoder(): KeyframeAnimationBase {
        val keyframes = payload as List<*>
        return if ((keyframes[0] as KeyframeEntry).isStatic()) ConstantAnimation(keyframes, 1) else KeyframeListAnimation(keyframes)
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Sends the load failure to the dismissed listener with the error, so the caller handles both
     * outcomes through one callback.
     */
    override fun onConsentFormLoadFailure(error: FormError) {
        (payload as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(error)
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun getItems(): List<*> {
        return payload as List<*>
    }

    /**
     * True only for exactly one static keyframe. An empty list short-circuits to false before
     * indexing, and a single non-static keyframe is also false.
     */
    override fun isSingleItem(): Boolean {
        val keyframes = payload as List<*>
        return keyframes.size == 1 && (keyframes[0] as KeyframeEntry).isStatic()
    }

    /**
     * Calls the no-argument constructor. An InvocationTargetException is rewrapped with its cause,
     * so the exception the constructor threw appears in the stack trace; the other two failures
     * keep the original exception as the cause.
     */
    override fun createInstance(): Any? {
        val constructor = payload as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            val recordHelper = ReflectionUtils.recordHelper
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * A null holder throws an IllegalStateException with no message instead of returning null.
     */
    override fun getValue(): Any? {
        val holder = payload as SupplierHolder?
        if (holder == null) {
            throw IllegalStateException()
        }
        return holder.getValue()
    }
}
