/*
 * Adapts one wrapped object, held untyped as delegate, to many callback and provider interfaces.
 * Each method casts delegate to the type it needs and forwards to it. So only the methods that
 * match what was actually wrapped can run, and the rest throw ClassCastException. The handlers
 * cover sorting a list, paging, menus, typefaces, fragment results, work constraints, byte reads,
 * settings JSON, a one-shot stream and resuming a coroutine from a Task.
 */
package app.support

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import app.boundary.BoundaryProxies
import app.collections.ListTransform
import app.command.ViewCommand
import app.constraints.ConstraintController
import app.constraints.NetworkFlagController
import app.constraints.NetworkModeController
import app.constraints.TypedConstraintController
import app.datastore.CoroutineHost
import app.flow.DataHolder
import app.fonts.TypefaceCallback
import app.fragment.FragmentHost
import app.fragment.LaunchedRequest
import app.io.FeatureProvider
import app.menu.MenuCallback
import app.model.ComponentStore
import kotlinx.coroutines.CancellableContinuation
import androidx.fragment.app.Fragment
import androidx.work.Logger
import androidx.appcompat.view.menu.MenuBuilder
import androidx.work.impl.model.WorkSpec
import androidx.activity.result.ActivityResult
import app.paging.PageChangeListener
import app.providers.SettingsSource
import app.result.ResultHandler
import app.settings.SettingsData
import app.settings.SettingsParser
import app.streams.StreamSource
import app.text.TypefaceHolder
import app.toolbar.ToolbarWrapper
import app.trackers.Trackers
import app.tracking.ConstraintLog

import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject

class WrappedDelegate(var delegate: Any?): PageChangeListener, ListTransform, MenuCallback, ViewCommand,
    CoroutineHost, FeatureProvider, TypefaceCallback, OnCompleteListener<Any?>, StreamSource, ResultHandler {
    override fun getSupportedFeatures(): Array<String>  = (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Sorts the given list in place, with delegate as the comparator, and returns that same list.
     * A null delegate means natural ordering, as in Collections.sort.
     */
    override fun apply(input: Any?): Any {
        with(input as MutableList<Any?>){
            Collections.sort(this, delegate as java.util.Comparator<in Any?>?)
            return this
        }
    }

    /**
     * Wraps seven constraint controllers for areConstraintsMet, in the order in which they are
     * checked and named in the log. The shared tracker feeds four of them.
     */
    constructor(trackers: Trackers): this(listOf<ConstraintController>(
            TypedConstraintController(trackers.primaryTracker, 0),
            TypedConstraintController(trackers.secondaryTracker),
            TypedConstraintController(trackers.auxiliaryTracker, 4),
            TypedConstraintController(trackers.sharedTracker, 2),
            TypedConstraintController(trackers.sharedTracker, 3),
            NetworkFlagController(trackers.sharedTracker),
            NetworkModeController(trackers.sharedTracker))
    )

    constructor(): this(null)

    override fun onMenuModeChange(menu: MenuBuilder, icons: Boolean) {
        (delegate as ToolbarWrapper).closeMenu(menu)
    }

    override fun onPageSelected(position: Int) {

    }



    override fun onTabSelected(tab: Int) {

    }

    /**
     * Has the factory create the provider, then wraps the result as a proxy of the boundary
     * interface; getStatics does the same for the statics object.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface = BoundaryProxies.cast(
        WebViewProviderBoundaryInterface::class.java,
        (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
    ) as WebViewProviderBoundaryInterface

    override fun onPageScrolled(position: Int, positionOffset: Float) {

    }

    override suspend fun create(block: suspend (Any?) -> Any?): Any? = (delegate as CoroutineHost)
        .create { block(it) }

    override fun onClick(v: View?): Boolean {
        with(v as ViewPager2) {
            // The next index is read from the clicked pager but applied to the pager held in the
            // ComponentStore. For example, a click at item 2 smooth-scrolls the target to 3.
            // Nothing moves when the target has user input disabled, but the click is still
            // reported as handled.
            val nextItem = currentItem + 1
            with(((delegate as ComponentStore).target as ViewPager2)){
                if (isUserInputEnabled) {
                    setCurrentItem(nextItem, true)
                }
            }
        }
        return true
    }


    override fun onTypefaceChanged(typeface: Typeface?) {
        (delegate as TypefaceHolder).also{
            // The layout is recalculated only when the holder reports that the typeface actually
            // changed.
            if(it.updateTypeface(typeface)){
                it.recalculate(false)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult?
        with(delegate as FragmentHost)
        {
            // pollLast takes the most recently launched pending request, so results are matched
            // last-in, first-out. If none is pending, or no fragment matches the request's who,
            // the result is dropped with a warning.
            val request: LaunchedRequest? = pendingRequests.pollLast()
            if (request == null){
                Log.w("FragmentManager", "No Activities were started for result for ${this@WrappedDelegate}")
                return
            }
            val who: String = request.who
            val fragment: Fragment? = store.findByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
                return
            }
            fragment.onActivityResult(request.requestCode, activityResult!!.resultCode, activityResult.data)
            return
        }
    }

    override fun getData(): DataHolder = (delegate as CoroutineHost).getData()

    override fun getStatics(): StaticsBoundaryInterface = BoundaryProxies.cast(
        StaticsBoundaryInterface::class.java,
        (delegate as WebViewProviderFactoryBoundaryInterface).statics
    ) as StaticsBoundaryInterface


    /**
     * Gathers each controller that has a constraint for this work and is constrained in its
     * tracker's current state. It logs their class names and returns true only when none were
     * gathered. For example, a blocking NetworkFlagController yields false and is named in the
     * log.
     */
    fun areConstraintsMet(workSpec: WorkSpec): Boolean = mutableListOf<ConstraintController>().also{
        (delegate as List<ConstraintController>).forEach { controller: ConstraintController ->
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.currentState())) {
                it.add(controller)
            }
        }
    }.also {
        if (!it.isEmpty()) {
            Logger.get().debug(
                ConstraintLog.TAG,
                "Work ${workSpec.id} constrained by ${it.joinToString { controller -> controller.javaClass.simpleName }}"
            )
        }
    }.isEmpty()

    /**
     * Reads the short at absolute index at. It returns -1 when remaining() minus at is under 2:
     * with remaining 10, at 9 gives 1 and so -1, while at 8 reads the short.
     */
    fun readShortAt(at: Int): Short = (delegate as ByteBuffer).let { it -> if (it.remaining() - at >= 2) it.getShort(
        at
    ) else (-1).toShort() }

    override fun onMenuOpened(menu: MenuBuilder): Boolean {

        with((delegate as ToolbarWrapper).window.callback) {
            // 108 is the feature id of the support action bar
            this?.onMenuOpened(108, menu)
        }
        return true
    }

    @kotlin.Throws(org.json.JSONException::class)
    fun parseSettings(object0: JSONObject): SettingsData = with(object0.getInt("settings_version")) {
        // Only settings version 3 has its own transform. Any other version logs an error and falls
        // back to the default transform. A missing settings_version key makes getInt throw
        // JSONException.
        val transform: SettingsParser = when (this) {
            3 -> SettingsSource(15)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + this +
                            ". Using default settings values.",
                    null
                )

                com.google.android.material.datepicker.c_2(15)
            }
        }
        transform.parse(delegate as SettingsSource, object0)
    }

    /**
     * Hands out the wrapped stream once: delegate is cleared as it is returned, so later calls
     * yield null.
     */
    override fun next(): InputStream? =  delegate.let { delegate = null ; it as InputStream? }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val c = delegate as CancellableContinuation<Any?>
        // Bridges the Task to the suspended coroutine. A failure resumes it with the exception, a
        // cancelled task cancels it, and a success resumes it with the task's result.
        if (exception == null) {
            if (task.isCanceled) {
                c.cancel(null)
            } else {
                c.resume(task.result)
            }
        } else {
            c.resumeWithException(exception)
        }
    }
}
