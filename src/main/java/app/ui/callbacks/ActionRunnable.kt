/*
 * Wraps a target, two arguments and an integer kind in one Runnable, so that many unrelated
 * deferred actions can share a class. run switches on kind, casts the three slots to the types
 * that branch expects, and either does the work inline or hands the slots unchanged to a static
 * method. The inline branches cover worker-completion bookkeeping, emoji font loading,
 * personalization logging, transition cleanup, login result handling, calendar and widget UI
 * updates, and task chaining. Kind is fixed at construction, so an instance always runs the same
 * branch.
 */
package app.ui.callbacks

import androidx.work.impl.ExecutionListener
import androidx.work.impl.WorkerWrapper
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.calendar.prompt.ImportEventsDialog as ImportEventTypeAdapter
import app.analytics.EventLogger
import app.binding.EventBinding
import app.binding.ImportEventsDialogBinding as ImportBinding
import app.calendar.events.DayMonthly
import app.calendar.events.EventType
import app.concurrent.ResultFuture
import app.config.ChoiceResult
import app.effects.EffectInfo
import app.emoji.FontMetadataLoader
import app.emoji.LoaderCallback
import app.emoji.MetadataLoader
import app.ext.views.setVisible
import app.fragments.MonthViewHost
import androidx.work.Logger
import app.operations.Operations
import app.personalization.CheckHolder
import app.support.EmojiCompatLoader
import app.tasks.TaskResultForwarder
import app.theme.ThemeColors
import app.transitions.AnimationEffect
import app.transitions.ContainerOperation
import app.transitions.TransitionHost
import app.work.Scheduler
import com.applovin.sdk.AppLovinPostbackListener
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.WidgetMonthlyConfigureActivity
import com.ralrazo.event.planner.reminder.views.MonthViewWrapper
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.m_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.ak
import com.ironsource.ik
import com.ironsource.j4_2
import com.ironsource.`j4_2$c`
import com.ironsource.kf
import com.ironsource.kk
import com.ironsource.li
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.oi
import com.ironsource.q5_2
import com.ironsource.sl
import com.ironsource.w4_2
import com.ironsource.w6_2
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref.IntRef

/**
 * Nothing is checked at construction. A target or argument of the wrong type for the kind fails
 * only when run casts it, with a ClassCastException.
 */
class ActionRunnable(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Runs after a worker finishes. It blocks on the worker's result future, then, under the
     * scheduler lock, drops the job if it is still the registered one and tells every listener
     * whether the work should be rescheduled.
     */
    private fun onWorkExecuted() {
        val scheduler = target as Scheduler
        val future: Future<*> = firstArg as ResultFuture
        val job = secondArg as WorkerWrapper
        // True is the fallback, so an interrupted wait or a failed future still asks for a
        // reschedule. Only a result of false from the future turns rescheduling off.
        var reschedule = true
        try {
            reschedule = future.get() as Boolean
        } catch (e: InterruptedException) {
            // keep the default and reschedule
        } catch (e: ExecutionException) {
            // keep the default and reschedule
        }
        synchronized(scheduler.lock) {
            val id = ThemeColors.generationalIdOf(job.workSpec)
            val workSpecId = id.workSpecId
            // The identity check keeps a newer wrapper, registered under the same work spec id,
            // from being removed when an older one reports in.
            if (scheduler.findJob(workSpecId) == job) {
                scheduler.removeJob(workSpecId)
            }
            Logger.get().debug(
                Scheduler.TAG,
                "${Scheduler::class.java.simpleName} $workSpecId executed; reschedule = $reschedule",
            )
            // Listeners are called while scheduler.lock is still held, so each of them sees the
            // job already removed.
            for (listener in scheduler.listeners as ArrayList<ExecutionListener>) {
                listener.onExecuted(id, reschedule)
            }
        }
    }

    /**
     * The executor is installed on the metadata loader under the loader's lock before load is
     * called, so the loading and its LoaderCallback use that executor.
     */
    private fun loadEmojiFont() {
        val loader = target as EmojiCompatLoader
        val callback = firstArg as B_2
        val executor = secondArg as ThreadPoolExecutor
        try {
            // A null result throws here, so a missing font provider takes the same failure path as
            // any other error below.
            val fontConfig = m_2.i(loader.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val metadataLoader = fontConfig.b as FontMetadataLoader
            synchronized(metadataLoader.lock) {
                metadataLoader.executor = executor
            }
            (fontConfig.b as MetadataLoader).load(LoaderCallback(callback, executor))
        } catch (e: Throwable) {
            // Every failure goes to callback.l, and the executor is shut down so its threads do
            // not outlive the failed load.
            callback.l(e)
            executor.shutdown()
        }
    }

    /**
     * Single-line branches forward the three slots to a static method of the target's class; the
     * block branches do their work here on the calling thread.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            23 -> loadEmojiFont()
            16 -> oi.d(target as InitRequest?, firstArg as Context?, secondArg as InitListener?)
            18 -> sl.Q(target as sl?, firstArg as AdapterNativeAdData?, secondArg as AdapterNativeAdViewBinder?)
            14 -> `j4_2$c`.c(target as j4_2?, firstArg as String?, secondArg as j4_2.d_2?)
            15 -> kk.d(target as Context?, firstArg as LevelPlayInitRequest?, secondArg as LevelPlayInitListener?)
            5 -> {
                val holder = target as CheckHolder
                val policyId = firstArg as String?
                val config = secondArg as ChoiceResult
                val composer = holder.composer
                val tracker = composer.tracker.get() as EventLogger?
                if (tracker != null) {
                    val choices = config.choices
                    // Logging needs all of these: a tracker, at least one choice, at least one
                    // variant, and a non-empty choiceId for this policy. If any is missing,
                    // nothing is logged and nothing happens.
                    if (choices.length() >= 1) {
                        val variants = config.variants
                        if (variants.length() >= 1) {
                            val policyChoice = choices.optJSONObject(policyId)
                            if (policyChoice != null) {
                                val choiceId = policyChoice.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    // postedIds keeps the last choiceId logged per policy. The
                                    // check and the update sit in one synchronized block, so two
                                    // concurrent runs cannot both log the same id. For example,
                                    // with postedIds[p] = "c1", a later run with c1 returns from
                                    // run without logging, while c2 replaces the entry and logs
                                    // both events.
                                    synchronized(composer.postedIds) {
                                        if (choiceId == composer.postedIds[policyId])
                                            return
                                        composer.postedIds[policyId] = choiceId
                                    }
                                    tracker.logEvent(
                                        "fp",
                                        Bundle().apply {
                                            putString("arm_key", policyId)
                                            putString("arm_value", variants.optString(policyId))
                                            putString("personalization_id", policyChoice.optString("personalizationId"))
                                            // armIndex falls back to -1 when the choice lacks that
                                            // field. Missing string fields become empty strings.
                                            putInt("arm_index", policyChoice.optInt("armIndex", -1))
                                            putString("group", policyChoice.optString("group"))
                                        },
                                        "personalization_assignment",
                                    )
                                    tracker.logEvent("fp", Bundle().apply { putString("_fpid", choiceId) }, "_fpc")
                                }
                            }
                        }
                    }
                }
            }
            24 -> {
                val queue = target as MutableList<Any?>
                val operation = firstArg as ContainerOperation
                // The operation is handled only while it is still queued, so its final state is
                // applied at most once, even if this runs again or the queue was already drained.
                if (queue.contains(operation)) {
                    queue.remove(operation)
                    val fragment = operation.fragment
                    Operations.applyState(operation.finalState, fragment.mView)
                }
            }
            22 -> onWorkExecuted()
            17 -> q5_2.G(target as q5_2?, firstArg as View?, secondArg as FrameLayout.LayoutParams?)
            19 -> w4_2.b(target as w4_2?, firstArg as ImpressionDataListener?, secondArg as ImpressionData?)
            9 -> {
                val handler = target as com.facebook.login.z_2
                val request = firstArg as com.facebook.login.p_2
                val extras = secondArg as Bundle
                // j runs before q. If either throws, the exception is routed to p instead.
                try {
                    handler.j(request, extras)
                    handler.q(request, extras)
                } catch (e: FacebookServiceException) {
                    val error = e.c
                    handler.p(request, error.f, error.c(), error.c.toString())
                } catch (e: FacebookException) {
                    handler.p(request, null, e.message, null)
                }
            }
            1 -> {
                val callback = target as (Int) -> Unit
                val eventsAdded = firstArg as IntRef
                val eventsFound = secondArg as IntRef
                // Example: 0 added of 3 found reports -1, 0 added of 0 found reports 0, and 2
                // added reports 2 whatever the found count is.
                val added = eventsAdded.element
                // -1 reports that events were found but none could be added
                callback(if (added != 0 || eventsFound.element <= 0) added else -1)
            }
            8 -> {
                val handler = target as com.facebook.login.b_2
                val request = firstArg as com.facebook.login.p_2
                val values = secondArg as Bundle
                try {
                    // On success, r receives the bundle and a null error. When an exception is
                    // thrown, r gets a null bundle and the exception instead.
                    handler.j(request, values)
                    handler.r(request, values, null)
                } catch (e: FacebookException) {
                    handler.r(request, null, e)
                }
            }
            4 -> {
                val fragment = target as MonthViewHost
                val blocks = firstArg as ArrayList<DayMonthly>
                val label = secondArg as String
                val topValue = fragment.topNavigationBinding.mTopValue
                topValue.text = label
                // The content description copies the label, so accessibility services read the
                // same text that is shown.
                topValue.contentDescription = topValue.text
                if (fragment.p() != null)
                    topValue.setTextColor(ThemeColors.textColor(fragment.S()))
                val wrapper = fragment.binding.monthViewWrapper as MonthViewWrapper
                wrapper.setDays(blocks, true, MultiActionListener(fragment, 24))
            }
            7 -> com.applovin.impl.sdk.network.b_2.f(
                target as com.applovin.impl.sdk.network.b_2?,
                firstArg as com.applovin.impl.sdk.network.d_2?,
                secondArg as AppLovinPostbackListener?,
            )
            0 -> {
                // A non-null EventType in firstArg shows the color image, holder and divider and
                // passes its color to the activity. A null value hides all three views and leaves
                // the calendar color unchanged.
                val activity = secondArg as EventActivity
                (target as EventBinding).eventColorImage.setVisible(firstArg != null)
                (target as EventBinding).eventColorHolder.setVisible(firstArg != null)
                (target as EventBinding).eventColorDivider.setVisible(firstArg != null)
                if (firstArg != null)
                    activity.updateCalendarColor((firstArg as EventType).color)
            }
            13 -> ik.g(target as ik?, firstArg as String?, secondArg as Activity?)
            10 -> ak.q(target as ak?, firstArg as Activity?, secondArg as String?)
            12 -> ik.r(target as IronSourceError?, firstArg as ik?, secondArg as LevelPlayAdInfo?)
            11 -> ak.z(target as ak?, firstArg as LevelPlayAdError?, secondArg as LevelPlayAdInfo?)
            3 -> {
                val binding = target as ImportBinding
                val adapter = secondArg as ImportEventTypeAdapter
                val type = firstArg as EventType
                binding.importEventTypeTitle.text = type.getDisplayTitle()
                val color = ThemeColors.backgroundColor(adapter.activity as HostActivity)
                // The swatch is drawn from the event type's color together with the theme
                // background color of the dialog's activity.
                m_2.o(binding.importEventTypeColor, type.color, color)
            }
            2 -> {
                val activity = target as WidgetMonthlyConfigureActivity
                activity.monthDays = firstArg as ArrayList<DayMonthly>
                activity.binding.mTopValue.text = secondArg as String
                // setupAdapter runs last, after monthDays and the top label have been replaced, so
                // it sees the new list.
                activity.setupAdapter()
            }
            20 -> w6_2.b(target as w6_2?, firstArg as li?, secondArg as kf?)
            21 -> {
                val callable = target as Callable<*>?
                val executor = firstArg as Executor?
                val source = secondArg as TaskCompletionSource<*>
                try {
                    // The callable runs on the current thread. The Task it returns is chained on
                    // the executor through a TaskResultForwarder, which carries the outcome into
                    // source.
                    val popped = callable!!.call() as Task<Any?>
                    val forwarder = TaskResultForwarder(source, 4)
                    popped.continueWith(executor!!, forwarder)
                } catch (e: Exception) {
                    // Any exception settles source with a failure instead of leaving it pending.
                    // This covers an exception thrown by the callable, a result that is not a
                    // Task, or a null callable or executor reaching !!.
                    source.setException(e)
                }
            }
            6 -> com.applovin.impl.adview.a_2.n(
                target as com.applovin.impl.adview.a_2?,
                firstArg as String?,
                secondArg as String?,
            )
            else -> {
                // Any kind not matched above lands here. The view's transition on the host
                // container is ended before the animation effect is marked complete.
                val fragment = target as TransitionHost
                val info: EffectInfo = secondArg as AnimationEffect
                fragment.mContainer.endViewTransition(firstArg as View?)
                info.completeEffect()
            }
        }
    }
}
