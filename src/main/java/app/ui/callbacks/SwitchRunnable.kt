/*
 * Bundles many unrelated deferred tasks into one Runnable whose run() picks a branch by the
 * integer selector and casts target to the type that branch expects. Callers either pass the
 * selector explicitly or use a typed constructor that fixes it at 21, 9 or 11. Branches 0 and 26
 * post this same object again, so one instance can drive a repeating loop. Branch 7 hands the
 * table read to collectInvalidatedTables, which casts the same target.
 */
package app.ui.callbacks

import U4.D1_2
import U4.f1_2
import U4.h1_2
import U4.k1_2
import U4.m1_2
import U4.q1_2
import U4.v1_2
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.internal.ads.Ii
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.ump.ConsentInformation
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import java.lang.ref.ReferenceQueue
import java.util.Date

class SwitchRunnable : Runnable {

    /**
     * Chooses the branch in run(). It is fixed at construction and must agree with the runtime
     * type of target, or the cast in that branch throws ClassCastException.
     */
    @JvmField
    val selector: Int

    /**
     * Holds the object a branch acts on. It stays null only when the single-argument constructor
     * is used, and any branch that casts it then fails.
     */
    @JvmField
    var target: Any? = null

    constructor(selector: Int) {
        this.selector = selector
    }

    /**
     * Fixes the selector at 21 and keeps payload as the target.
     */
    constructor(owner: com.google.android.gms.common.api.internal.k_2, payload: L.x_2) {
        this.selector = 21
        this.target = payload
    }

    constructor(target: Any?, selector: Int) {
        this.selector = selector
        this.target = target
    }

    /**
     * Fixes the selector at 9, the branch that calls z() on the scheduler's d field.
     */
    constructor(scheduler: U1.t_2, flag: Boolean) {
        this.selector = 9
        this.target = scheduler
    }

    /**
     * Fixes the selector at 11, the branch that builds the service's components in sequence.
     */
    constructor(service: v1_2, config: E3.a_2) {
        this.selector = 11
        this.target = service
    }

    /**
     * Reads the stored value and puts back the sentinel E_2.k inside one synchronized block on
     * liveData.a, so each stored value is taken exactly once even when another thread writes
     * concurrently. The handoff to h runs after the lock is released, so h does not run while
     * holding it.
     */
    private fun dispatchPendingValue() {
        val liveData = target as androidx.lifecycle.E_2
        val pendingValue = synchronized(liveData.a) {
            val value = liveData.f
            liveData.f = androidx.lifecycle.E_2.k
            value
        }
        liveData.h(pendingValue)
    }

    override fun run() {
        when (selector) {
            28 -> {
                (target as app.io.L_2).d.l()
            }
            27 -> {
                val host = target as w3.m_2
                host.p = false
                host.c()
            }
            26 -> {
                // One auto-scroll step. While q stays set, it scrolls and re-posts itself for the
                // next animation frame. It clears q once scrolling should stop.
                val host = target as i0.g_2
                if (host.q) {
                    val scroller = host.b
                    // On the first step after o is set, the scroller's timing fields restart from
                    // the current animation time. A g of -1 means no stop time has been set yet.
                    if (host.o) {
                        host.o = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = startTime
                        scroller.g = -1L
                        scroller.f = startTime
                        scroller.h = 0.5f
                    }
                    // Stops when a stop time g has been set and more than i ms have passed since
                    // it. With g at -1 the step always goes on to the host.e() check. Example: g
                    // 1000, i 500 and now 1600 end the loop.
                    if (!(scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i)) {
                        if (host.e()) {
                            val recyclerView = host.d
                            // Only once per run, an ACTION_CANCEL event is fed to the RecyclerView
                            // so any touch gesture it was tracking is cancelled before it is
                            // scrolled from code.
                            if (host.p) {
                                host.p = false
                                SystemClock.uptimeMillis().let { time ->
                                    MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0).let { e ->
                                        recyclerView.onTouchEvent(e)
                                        e.recycle()
                                    }
                                }
                            }
                            // f must have been set by the timing restart above. A value of 0 means
                            // no elapsed time can be measured, so the step refuses to go on.
                            if (scroller.f == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val now = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.a(now)
                            val elapsed = now - scroller.f
                            scroller.f = now
                            // The delta is elapsed time × (4v − 4v²) × scroller.d, where v comes
                            // from scroller.a(now). Example: v 0.5 gives a factor of 1, so 16 ms
                            // elapsed with d at 2 scrolls by 32. A v of 0 or 1 gives 0.
                            val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                            host.s.scrollListBy(delta)
                            // Re-posting this same Runnable runs another step on the next frame.
                            // The early return keeps q set.
                            recyclerView.postOnAnimation(this)
                            return
                        }
                    }
                    // Reached when the stop time has passed or host.e() returned false, which ends
                    // the loop.
                    host.q = false
                }
            }
            25 -> {
                val host = target as x1.g_2
                (host.g as ThreadLocal<Boolean>).set(java.lang.Boolean.TRUE)
            }
            24 -> {
                val host = target as g1.g_2
                host.setScrollState(0)
                host.q()
            }
            23 -> {
                val host = target as A5.g_2
                // b is cleared first. If the behavior's M exists and its f() is true, host.a is
                // called with c. Otherwise, a behavior still in STATE_SETTLING gets D(c). In any
                // other state, nothing more happens.
                host.b = false
                val behavior = host.e as BottomSheetBehavior<*>
                val gestureDetector = behavior.M
                if (gestureDetector != null && gestureDetector.f()) {
                    host.a(host.c)
                } else if (behavior.L == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.D(host.c)
                }
            }
            22 -> {
                val host = target as E8.l
                // Blocks in ReferenceQueue.remove() until a reference is enqueued, hands each one
                // to m, and loops without end. Only an interrupt stops it, so it ties up whichever
                // thread runs it.
                while (true) {
                    try {
                        val ref = (host.f as ReferenceQueue<*>).remove() as d2.b_2
                        host.m(ref)
                    } catch (e: InterruptedException) {
                        // The interrupt status is restored rather than cleared, and the loop
                        // ends.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            21 -> {
                throw NullPointerException()
            }
            20 -> {
                val res = target as com.google.android.gms.common.api.internal.u_2
                res.i.r(C4.b_2(4))
            }
            19 -> {
                // Reads the holder from the SignOutCallback target and disconnects its c, with a
                // reason built from that object's runtime class name.
                val host = ((target as SignOutCallback).holder as com.google.android.gms.common.api.internal.m_2).c
                host.disconnect(host.javaClass.name + " disconnecting because it was signed out.")
            }
            18 -> {
                (target as com.google.android.gms.common.api.internal.m_2).e()
            }
            17 -> {
                // Rebuilds the media view's implementation. Existing children and the old
                // component API are dropped, and a new API is made from the loader for the view's
                // context. It is attached before initialize() is called with the same constructor
                // params and this view.
                val host = target as MediaView
                host.removeAllViews()
                host.mAdComponentViewApi = null
                val factory = DynamicLoaderFactory.makeLoader(host.mConstructorParams.context)

                host.mMediaViewApi = factory.createMediaViewApi()
                host.attachAdComponentViewApi(host.mMediaViewApi)
                host.mMediaViewApi.initialize(host.mConstructorParams, host)
            }
            16 -> {
                val host = target as com.bumptech.glide.m_2
                host.d.l(host)
            }
            15 -> {
                dispatchPendingValue()
            }
            14 -> {
                // Runs only when a() is true. If the current time is not before metadata.b, both
                // tasks from the source are started and awaited together, with the continuation
                // and a final callback on executor f. Otherwise h() is called. When metadata.b
                // equals now, Date.before is false and the task path runs.
                val fetchHandler = target as W6.n_2
                if (!fetchHandler.a()) {
                    return
                }
                val metadata = fetchHandler.o.b()
                val currentTime = System.currentTimeMillis()
                if (!Date(currentTime).before(metadata.b)) {
                    val source = fetchHandler.i as O6.d_2
                    val firstTask = source.f()
                    val secondTask = source.d()
                    val allComplete = Tasks.whenAllComplete(firstTask, secondTask)
                    val continuation = C7.e_2(fetchHandler, firstTask, secondTask, 7)
                    val executor = fetchHandler.f
                    val chained = allComplete.continueWithTask(executor, continuation)
                    // whenAllComplete on the chained task completes even if that task fails, so
                    // the A6.a_2 callback still runs and receives chained to inspect.
                    Tasks.whenAllComplete(chained).continueWith(executor, A6.a_2(fetchHandler, 21, chained))
                    return
                }

                fetchHandler.h()
            }
            13 -> {
                RecyclerViewFastScroller.d((target as RecyclerViewFastScroller).popupTextView,false,)
            }
            12 -> {
                val sender = target as U4.k0_2
                val registrar = sender.n
                U4.k0_2.c(registrar)
                registrar.k()
                // A relay is started on a new thread only when w0() returns exactly 1. Any other
                // value logs the not-eligible message and does nothing else.
                if (registrar.w0() == 1L) {
                    val relayHandler = sender.r
                    U4.k0_2.b(relayHandler)
                    val relayThread = U4.j0_2(3)
                    relayThread.c = relayHandler
                    Thread(relayThread).start()
                } else {
                    val logger = sender.k
                    U4.k0_2.d(logger)
                    logger.l.d("registerTrigger called but app not eligible")
                }
            }
            11 -> {
                // Builds the service's components in a fixed order. Each one is created and has
                // t() called on it before it is stored in its field.
                val sender = target as v1_2
                sender.zzl().k()
                sender.m = U4.Y_2(sender)
                val telemetryReporter = U4.i_2(sender)
                telemetryReporter.t()
                sender.d = telemetryReporter
                val afterConsentHolder = sender.K()
                val consentProvider = sender.b
                E4.B_2.i(consentProvider)
                afterConsentHolder.g = consentProvider
                val registrySession = f1_2(sender)
                registrySession.t()
                sender.k = registrySession
                val persistentStore = D1_2(sender)
                persistentStore.t()
                sender.h = persistentStore
                val storageMonitor = U4.O_2(sender, 1)
                storageMonitor.t()
                sender.j = storageMonitor
                val syncScheduler = q1_2(sender)
                syncScheduler.t()
                sender.g = syncScheduler
                sender.f = U1.t_2(sender)

                // t and u are compared only for logging. A mismatch does not stop the rest of the
                // setup.
                if (sender.t != sender.u) {
                    sender.zzj().i.b(
                        sender.t,
                        "Not all upload components initialized",
                        sender.u,
                    )
                }
                sender.o = true
                sender.zzl().k()
                val result = (sender.d)
                v1_2.k(result)
                result.r0()
                val logger = sender.d
                v1_2.k(logger)
                logger.k()
                logger.s()
                if (logger.W()) {
                    val triggerLimit = U4.v_2.g0
                    // A limit of 0 skips pruning. Otherwise, rows whose timestamp_millis is more
                    // than the limit away from now, in either direction, are deleted. With limit
                    // 1000 and now 5000, rows at 3900 and 6100 are removed and 4500 stays.
                    if ((triggerLimit.a(null) as Long != 0L)) {
                        val db = logger.v()
                        val deletedCount =
                            db.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(System.currentTimeMillis().toString(),
                                    triggerLimit.a(null).toString()),
                            )
                        if (deletedCount > 0) {
                            logger.zzj().q.a(deletedCount, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // The time in k.j is set to now only while it is still 0, so an earlier non-zero
                // value is kept.
                if (sender.k.j.a() == 0L) {
                    val timestamp = sender.k.j
                    timestamp.b(System.currentTimeMillis())
                }
                sender.z()
            }
            10 -> {
                val host = target as k1_2
                // Logs the move to the background and sets i().w and g to true. Unless
                // session.i.C() is true, it then makes two calls on eventLogger and its d. It ends
                // by logging host.b as the background time.
                val appMeasurementSdk = host.d
                val logger = (appMeasurementSdk.d as h1_2)
                logger.k()
                val eventHandler = appMeasurementSdk.d as h1_2
                eventHandler.zzj().p.d("Application going to the background")
                eventHandler.i().w.a(true)
                eventHandler.k()
                eventHandler.g = true
                val session = eventHandler.c as U4.k0_2
                if (!session.i.C()) {
                    val backgroundEvent =
                        session.i.z(null, U4.v_2.H0)
                    val backgroundTimestamp = host.c
                    val eventLogger = eventHandler.i
                    // The flag only swaps the order of the two calls: true runs eventLogger.a
                    // before the m1_2 call, false runs it after.
                    if (backgroundEvent) {
                        eventLogger.a(backgroundTimestamp, false, false)
                        (eventLogger.d as m1_2).a()
                    } else {
                        (eventLogger.d as m1_2).a()
                        eventLogger.a(backgroundTimestamp, false, false)
                    }
                }
                val activityTracker = eventHandler.zzj()
                activityTracker.o.a(host.b, "Application backgrounded at: timestamp_millis")
            }
            9 -> {
                val host = target as U1.t_2
                (host.d as v1_2).z()
            }
            8 -> {
                val host = target as U1.o_2
                // d's a and g are reset first. The same error code then goes into the response
                // passed to d.h and, directly, to host.a.
                host.d.a = 0
                host.d.g = null
                val errorCode = U1.r_2.k
                val failureResponse = U1.p_2.a(24, 6, errorCode)
                host.d.h(failureResponse)
                host.a(errorCode)
            }
            7 -> {
                // Holds the database read lock for the whole check. It returns early, without
                // notifying anyone, when b() is false, when flag f was not true, or when
                // db.h().x().z() is true. compareAndSet also clears f, so only one run acts each
                // time it is set. The finally still unlocks on these returns.
                val observer = target as R0.k_2
                val db = observer.a
                val lock = db.i.readLock()
                lock.lock()
                val invalidatedIds: Set<*> = try {
                    if (!observer.b()) {
                        return
                    }

                    if (!observer.f.compareAndSet(true, false)) {
                        return
                    }

                    if (db.h().x().z()) {
                        return
                    }
                    // The table read runs between b() and d() on the writable database. Q() is
                    // reached only when collection did not throw, and d() runs in the finally
                    // either way.
                    val writableDb = db.h().x()
                    writableDb.b()
                    try {
                        collectInvalidatedTables().also { _ ->
                            writableDb.Q()
                        }
                    } finally {
                        writableDb.d()
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet<Any?>()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet<Any?>()
                } finally {
                    lock.unlock()
                }

                // Observers are called after the read lock is released, under the lock on k. Each
                // one receives the same set of ids.
                if (invalidatedIds.isNotEmpty()) {
                    synchronized(observer.k) {
                        val iterator = observer.k.iterator()
                        while (iterator.hasNext()) {
                            ((iterator.next() as Map.Entry<*, *>).value as R0.i_2).a(invalidatedIds)
                        }
                    }
                }
            }
            6 -> {
                val activity = target as ConsentInformation.OnConsentInfoUpdateSuccessListener
                activity.onConsentInfoUpdateSuccess()
            }
            5 -> {
                val activity = target as Q4.m_2
                activity.b()
            }
            4 -> {
                // A zzg with code 4 is built. If a listener is still stored in i, getAndSet(null)
                // removes it atomically and it is told of the failure, so a later call finds null
                // and reports nothing.
                val error = zzg(4, "Web view timed out.")
                ((target as Q4.k_2).i.getAndSet(null) as Q4.j_2?)?.onConsentFormLoadFailure(error.a())
            }
            3 -> {
                // Clears the cached app set ID once more than 390 days have passed since its last
                // use. Example: last used at T, it is kept until T + 390 × 86400000 ms and removed
                // by the first run after that. A missing time, read as the -1 default, leaves
                // everything as is.
                val appSetIdCache = target as N4.e_2
                val sharedPreferences = N4.e_2.q(appSetIdCache.c as Context)
                val currentTime = sharedPreferences.getLong("app_set_id_last_used_time", -1L)
                val appSetIdExpirationTime = if (currentTime == -1L) -1L else currentTime + 390L * 86400000
                if (appSetIdExpirationTime == -1L || System.currentTimeMillis() <= appSetIdExpirationTime) {
                    return
                }

                val context = appSetIdCache.c as Context
                val sharedPreferences2 = N4.e_2.q(context)
                val editor = sharedPreferences2.edit()
                // Each removal is committed synchronously. A failed commit is only logged, and the
                // next removal still runs.
                val cleared = editor.remove("app_set_id").commit()
                if (!cleared) {
                    Log.e("AppSet", "Failed to clear app set ID generated for App " + context.packageName)
                }

                // The last-used time is removed from the preferences named app_set_id_storage,
                // which are opened directly here rather than through q.
                val editor2 = context.getSharedPreferences("app_set_id_storage", 0).edit()
                val clearedLastUsedTime = editor2.remove("app_set_id_last_used_time").commit()
                if (!clearedLastUsedTime) {
                    Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.packageName)
                }
            }
            2 -> {
                val activity = target as TextInputLayout
                // Clicks the view in d.i, then jumps its drawables to their current state so no
                // state-change animation is left running.
                activity.d.i.performClick()
                activity.d.i.jumpDrawablesToCurrentState()
            }
            1 -> {
                // Shows an in-app message popup as a window attached to the activity. This is
                // skipped when the popup stored in timing.a is already shown, or when the activity
                // is finishing or destroyed.
                val display = target as A6.f_2

                var w = false
                val timing = display.j.h

                // A view stored in timing.a counts as active only while its g() view is shown. A
                // stored but hidden one does not block a new popup.
                if (timing.a!=null) { w = timing.a!!.g().isShown }

                val activity = display.h

                val popup = display.g
                if (w) {
                    C6.e_2.d("Fiam already active. Cannot show new Fiam.")
                } else if (!activity.isFinishing && !activity.isDestroyed) {

                    val layoutConfig = popup.c()
                    val layoutParams =
                        WindowManager.LayoutParams(
                            layoutConfig.g,
                            layoutConfig.h,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            layoutConfig.e,
                            PixelFormat.TRANSLUCENT,
                        )
                    val screenInsets = C6.i_2.a(activity)
                    val displayPosition = layoutConfig.f
                    // Only when layoutConfig.f masked with 0x30 equals Gravity.TOP is the window
                    // moved down by the top inset, which is measured before the view is added.
                    if ((displayPosition and 0x30) == Gravity.TOP) {
                        layoutParams.y = screenInsets.top
                    }

                    layoutParams.dimAmount = 0.3F
                    layoutParams.gravity = layoutConfig.f
                    layoutParams.windowAnimations = 0

                    val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // The view is added before the insets are read again, so the logged values are
                    // the ones after adding.
                    manager.addView(popup.g(), layoutParams)

                    val postManagerAddViewInsets = C6.i_2.a(activity)
                    C6.e_2.c("Inset (top, bottom)", postManagerAddViewInsets.top, postManagerAddViewInsets.bottom)
                    C6.e_2.c("Inset (left, right)", postManagerAddViewInsets.left, postManagerAddViewInsets.right)

                    // Only D6.a_2 popups get a touch listener. A popup whose width is MATCH_PARENT
                    // uses C6.s_2. Any other width uses C6.h_2, which also receives the layout
                    // params and the window manager.
                    if (popup is D6.a_2) {
                        val fiamDismissListener = x1.j_2(popup, 3)
                        val dragListener: C6.s_2
                        if (layoutConfig.g == WindowManager.LayoutParams.MATCH_PARENT) {
                            dragListener =
                                C6.s_2(popup.d(), fiamDismissListener)
                        } else {
                            dragListener =
                                C6.h_2(
                                    popup.d(),
                                    fiamDismissListener,
                                    layoutParams,
                                    manager,
                                    popup,
                                )
                        }
                        popup.d().setOnTouchListener(dragListener)
                    }

                    // Storing the popup here is what makes the shown check above refuse a second
                    // popup while this one is visible.
                    timing.a = popup
                } else {
                    C6.e_2.d("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                }

                // This check sits outside the branches above, so it runs after all three outcomes.
                // The view starts transparent and is moved to (0, minus its measured height) over
                // 1 ms: a 200 px card ends at y −200, with the C6.c_2 listener attached.
                if (popup.c().j) {

                    val cardView = popup.g()

                    cardView.alpha = 0f

                    cardView.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    val endY = -1 * cardView.measuredHeight

                    val p = Point(0, endY)
                    cardView.animate()
                        .translationX(p.x.toFloat())
                        .translationY(p.y.toFloat())
                        .setDuration(1)
                        .setListener(
                            C6.c_2(
                                cardView,
                                display.j.j,
                            ),
                        )
                }
            }
            0 -> {
                val activity = target as SplashScreenActivity
                // Each tick adds 1 until attempts reaches 100, then navigates. From 0 that is 100
                // ticks, about 5 s with delayMillis at 50.
                if (activity.attempts < 100) {
                    // Update the progress
                    activity.attempts += 1
                    val currentProgress: Int = activity.attempts
                    // With no binding, the counter still advances and the tick is still reposted.
                    // Only the progress bar update is skipped.
                    if (activity.binding != null) {
                        val pb: ProgressBar? = activity.binding!!.quinary as ProgressBar?
                        pb?.progress = currentProgress
                    }

                    // Update the progress at an interval
                    activity.handler.postDelayed(this, activity.delayMillis)
                } else {
                    // Reached on the tick after attempts reaches 100. Nothing is reposted, so the
                    // loop ends here.
                    activity.navigateToNextScreen()
                }
            }
            else -> {
                ((target as Ii).c as i8.y_2).e()
            }
        }
    }

    /**
     * Reads every row of room_table_modification_log with invalidated = 1 and collects column 0 as
     * an int id; use closes the cursor even if reading throws. The ids pass through e8.f_2.a. If
     * that result's b is non-empty, h must be non-null and its b() is called; a null h throws an
     * IllegalStateException, which branch 7 catches.
     */
    fun collectInvalidatedTables(): T8.k_2 {
        val host = target as R0.k_2
        val invalidatedTableIds = T8.k_2()
        val cursor = host.a.m(J5.k_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2), null) as Cursor
        cursor.use { d ->
            while (d.moveToNext()) {
                invalidatedTableIds.add(d.getInt(0))
            }
        }
        val result = e8.f_2.a(invalidatedTableIds)
        if (result.b.isNotEmpty()) {
            checkNotNull(host.h)
            requireNotNull(host.h).b()
        }
        return result
    }
}
