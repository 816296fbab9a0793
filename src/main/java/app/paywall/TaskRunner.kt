/*
 * A single Runnable carries many unrelated deferred actions and picks one by the integer kind.
 * Each run executes only the branch for that kind and casts target to the type the branch expects,
 * so a target of the wrong type throws ClassCastException when the runnable runs, not when it is
 * created. Kind 0 plays the plan-card highlight from PaywallPlanAdapter. Other kinds forward to
 * library callbacks, move a lifecycle registry on, run and drop a pending callback, load emoji
 * font metadata, or restore saved view state. No state is kept between runs except what the target
 * itself holds.
 */
package app.paywall

import androidx.core.provider.FontsContractCompat
import app.animation.MultiAnimatorListener
import app.binding.DialogBinding
import app.buffers.BufferUtils
import app.emoji.FontLoader
import app.futures.Cancellation
import app.images.ImageViewCallback
import app.images.ImageViewTarget
import app.io.Holder
import app.io.LoadRequest
import app.io.TaskRunnable
import guard.CrashGuard
import app.screens.BaseScreen
import app.screens.ViewOwner
import app.state.TaskState
import app.tasks.PendingQueue
import app.tasks.PendingTask
import app.typeface.TypefaceHelper
import app.utils.AppUtils
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.os.Trace
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.L_2
import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.example.base_module.utils.guide.EnableCalendarHintActivity
import com.example.base_module.views.FingerprintTab
import com.example.base_module.views.MySearchMenu
import com.facebook.internal.l
import com.facebook.internal.p_2
import com.google.android.gms.internal.ads.je
import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import java.util.concurrent.CountDownLatch
import v4.ViewRequestQueue

class TaskRunner(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val binding = target as DialogBinding
                val badge = binding.ivPlanBadge
                val container = badge.parent as? View
                // The badge slides from 200 px left of its start to the parent's width, or to 0 if
                // the parent is not a View. With a parent 1080 px wide, it sweeps from -200 to
                // 1080 over 1000 ms.
                val slideIn = ObjectAnimator.ofFloat(badge, "translationX", -200f, container?.width?.toFloat() ?: 0f)
                slideIn.setDuration(1000)
                slideIn.interpolator = AccelerateDecelerateInterpolator()
                // The whole card grows to 1.05 at the midpoint and returns to 1.0, which makes a
                // single pulse over 750 ms.
                val scaleUpDown = ObjectAnimator.ofPropertyValuesHolder(
                    binding.root,
                    PropertyValuesHolder.ofKeyframe(
                        "scaleX",
                        Keyframe.ofFloat(0.0f, 1.0f),
                        Keyframe.ofFloat(0.5f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1.0f)
                    ),
                    PropertyValuesHolder.ofKeyframe(
                        "scaleY",
                        Keyframe.ofFloat(0.0f, 1.0f),
                        Keyframe.ofFloat(0.5f, 1.05f),
                        Keyframe.ofFloat(1.0f, 1.0f)
                    )
                )
                scaleUpDown.setDuration(750)
                scaleUpDown.interpolator = AccelerateDecelerateInterpolator()
                val set = AnimatorSet()
                // Played in sequence, the pulse starts only after the slide ends, so one run lasts
                // 1750 ms.
                set.playSequentially(slideIn, scaleUpDown)
                set.addListener(MultiAnimatorListener(set, 5))
                set.start()
            }
            1 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            2 -> {
                val owner = target as L_2
                val resumedCount = owner.c
                val registry = owner.h
                // ON_PAUSE is dispatched only when c is 0, and d is set first. ON_STOP then needs
                // both b at 0 and d set, so a stop can follow only a pause made now or in an
                // earlier run.
                if (resumedCount == 0) {
                    owner.d = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.f = true
                }
            }
            3 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            4 -> com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            5 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            6 -> MaxNativeAdView.c(target as MaxNativeAdView)
            7 -> MaxAdPlacer.c(target as MaxAdPlacer)
            8 -> {
                val task = target as com.facebook.e_2
                task.a()
            }
            9 -> {
                val reason = target as com.facebook.appevents.n_2
                // The call is skipped when CrashGuard reports the class disabled. Any Throwable it
                // raises goes to CrashGuard.handle instead of reaching the thread that runs this.
                if (!CrashGuard.isDisabled(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (th: Throwable) {
                        CrashGuard.handle(com.facebook.appevents.h_2::class.java, th)
                    }
                }
            }
            10 -> l.g(target as l)
            11 -> {
                val request = target as com.facebook.internal.o_2
                val enabled = p_2.b(request.b)
                request.a.c(enabled)
            }
            12 -> {
                val loginScreen = target as com.facebook.login.i_2
                loginScreen.k0()
            }
            13 -> {
                val timePicker = target as com.google.android.material.timepicker.e_2
                timePicker.q()
            }
            14 -> {
                val latch = target as CountDownLatch
                IronSourceThreadManager.c(latch)
            }
            15 -> {
                val task = target as PendingTask
                // The callback runs at most once: it is nulled afterwards, so a repeated post
                // finds null and does nothing.
                task.callback?.run()
                task.callback = null
            }
            16 -> {
                val queue = target as PendingQueue
                PendingQueue.drain(queue)
            }
            17 -> {
                val manager = target as CarouselLayoutManager
                manager.j0()
            }
            18 -> {
                val request = target as LoadRequest
                val job = request.job
                // The job runs only if its state is neither cancelled nor finished. The token is
                // cleared on every path, including when there is no job.
                if (job != null) {
                    val state = job.b as TaskState
                    if (!state.cancelled && !state.finished) {
                        job.a()
                    }
                }
                request.token = null
            }
            19 -> {
                val holder = target as Holder
                val delegate = holder.delegate
                val bridge = delegate.bridge
                // The delegate is wrapped as TaskRunnable kind 9 and queued on its bridge, which
                // must be a LoadRequest or the cast throws.
                val task = TaskRunnable(delegate, 9)
                (bridge as LoadRequest).enqueue(task)
            }
            20 -> {
                val activity = target as EnableCalendarHintActivity
                // The dialog is dismissed only while the activity is not finishing and the dialog
                // is showing; otherwise this run does nothing.
                if (!activity.isFinishing) {
                    val dialog = activity.dialog
                    if (dialog != null && dialog.isShowing) {
                        val d3 = activity.dialog
                        d3?.dismiss()
                    }
                }
            }
            21 -> {
                val coroutineWorker = target as CoroutineWorker
                if (coroutineWorker.h.b is Cancellation) {
                    coroutineWorker.g.b(null)
                }
            }
            22 -> {
                val hintTab = target as FingerprintTab
                hintTab.update()
            }
            23 -> {
                MySearchMenu.dismissMenu(target as MySearchMenu)
            }
            24 -> {
                val loader = target as FontLoader
                synchronized(loader.lock) {
                    // With no callback registered there is nobody to deliver a result to, so the
                    // font is not fetched at all.
                    if (loader.callback == null) return
                }
                try {
                    val result: FontsContractCompat.FontInfo = loader.fetchFonts()
                    val code = result.resultCode
                    if (code == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any non-zero result code becomes an exception, which the catch below reports
                    // to the callback's l method.
                    if (code != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($code)"
                        )
                    }
                    // The two trace sections are nested, and each finally ends its own section, so
                    // begin and end stay paired even when creating the typeface or the metadata
                    // throws.
                    val metadata: je = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val familyResult = TypefaceHelper.instance.create(context, arrayOf(result), 0)
                        val buffer = BufferUtils.mapFile(loader.context, result.uri)
                        // A missing typeface or an unmapped file is turned into an exception, so
                        // the failure path handles both.
                        if (buffer == null || familyResult == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            je(familyResult, AppUtils.readFontMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Delivery happens under the loader's lock, so the callback read and the call
                    // use one consistent value. clearRequest follows on both the success and the
                    // failure path.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        callback?.m(metadata)
                    }
                    loader.clearRequest()
                } catch (th: Throwable) {
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        callback?.l(th)
                    }
                    loader.clearRequest()
                }
            }
            25 -> {
                val viewTarget = target as ImageViewTarget
                // The image target's callback is submitted to its request manager, which must be a
                // ViewRequestQueue.
                val callback = ImageViewCallback(viewTarget)
                val queue = viewTarget.requestManager as ViewRequestQueue
                queue.submit(callback)
            }
            else -> {
                // Every kind not listed above, including negative values, lands here and needs a
                // BaseScreen. The saved state is restored once and then nulled, so a later run
                // passes null.
                val base = target as BaseScreen
                val handler: ViewOwner = base.viewOwner
                val currentState: Bundle? = base.savedViewState
                handler.stateController.restore(currentState)
                base.savedViewState = null
            }
        }
    }
}
