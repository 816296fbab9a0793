/*
 * Implements several unrelated interfaces in one class, and each role casts holder, helper and
 * state to the types it needs. Which constructor or setter filled those fields therefore decides
 * which methods can run without a ClassCastException. Storage actions write JSON values into
 * per-file SharedPreferences or remove listed keys through ConsentStorage. The dialog constructor
 * shows a yes/no alert and runs a callback on the positive button. Image reads reset a buffered
 * stream before decoding or parsing its header, and RPC listener events are traced and then posted
 * as runnables to the call's executor.
 */
package app.reminder

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.ImageHeaderParserUtils
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes

import app.binding.Subscriber
import app.common.ActionCallback
import app.common.ConsentConfig
import app.common.ConsentSource
import app.common.ContextModule
import app.common.getAlertDialogBuilder
import app.common.showDialog
import app.consent.ActionHandler
import app.consent.ConsentStorage
import app.consent.InterstitialAdCallback
import app.databinding.DialogYesNoBinding
import app.imaging.BufferedImageStream
import app.imaging.ImageStreamReader
import app.inject.Provider
import app.io.CallListener
import app.io.CloseRunnable
import app.io.InsightBuilder
import app.io.ListenerRunnable
import app.io.MessageProducer
import app.io.ReadyRunnable
import app.io.RpcCall
import app.io.RpcProgress
import app.rpc.CallType
import app.rpc.RpcMetadata
import app.rpc.RpcStatus
import app.rpc.StatusCode
import app.trace.Tracing
import app.util.Checks

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.i_2

import org.json.JSONObject
import org.json.JSONArray

import java.util.Collections
import java.util.concurrent.Executor

/**
 * Shared implementation whose three fields mean different things depending on the role
 * (storage actions, confirmation dialog, call listener, image reader, provider).
 */
class StorageActionHandler : Subscriber, Provider, ActionHandler, CallListener, ImageStreamReader {

    /**
     * Stores the three values unchecked; a value of the wrong type only shows up later, as a
     * failed cast in whichever method reads it.
     */
    constructor(holder: Any?, helper: Any?, state: Any?) {
        this.holder = holder
        this.helper = helper
        this.state = state
    }

    /**
     * Keeps the activity in holder and the callback in helper. The state field stays null until
     * showDialog hands back the shown dialog. An empty message falls back to the text of
     * messageRes.
     */
    constructor(activity: Activity, message:String = "",
                @StringRes messageRes: Int = 2131953008,
                @StringRes positiveRes:Int = 2131953652,
                @StringRes negativeRes: Int = 2131952854,
                cancelable: Boolean = true,
                callback: () -> Any?) {
        holder = activity
        helper = callback
        val binding = DialogYesNoBinding.inflate(activity.layoutInflater)
        val msg =  if(message.isEmpty()) activity.getString(messageRes) else message
        binding.tvTitle.text = msg
        val alertDialog = activity.getAlertDialogBuilder()
        alertDialog.setPositiveButton(positiveRes) { _, _ ->
            (state as? DialogInterface)?.dismiss()
            callback()
        }
        // A zero resource id leaves out the negative button; otherwise that button has a null
        // listener and only closes the dialog.
        if(negativeRes!=0) alertDialog.setNegativeButton(negativeRes, null)
        // The title is passed empty, so the message appears only in the inflated layout;
        // cancelable is forwarded as cancelOnTouchOutside.
        activity.showDialog(binding.root, alertDialog, title = "", cancelOnTouchOutside = cancelable) { dialog ->
            state = dialog
        }
    }

    /**
     * set every property programatically in class initialization
     */
    var holder: Any? = null
    var helper: Any? = null
    var state: Any? = null

    /**
     * Executor role: only state is set, and the executor property reads it back.
     */
    constructor(runner: Executor) {
        state = runner
    }

    constructor(){
        holder = null
        helper = null
        state = null
    }

    /**
     * The holder field must be an Application. Both known actions return true, even when clear's
     * arguments are rejected, and any other action returns false without doing anything.
     */
    override fun handleStorageAction(action: String, args: JSONObject): Boolean {
        val current: Application = holder as Application
        when (action) {
            "write" -> {
                writeToStorage(current, args)
                return true
            }

            "clear" -> {
                // A missing or empty keys array is only logged and nothing is removed. For
                // example, keys ["a", "", "b"] removes a and b and logs index 1.
                val keys: JSONArray? = args.optJSONArray("keys")
                if (keys == null || keys.length() == 0) {
                    Log.d(TAG, "Action[clear]: wrong args." + args.toString())
                } else {
                    // Using a set means a key listed twice is passed to removeFromStorage only
                    // once.
                    val filteredKeys = HashSet<String?>()
                    for (i in 0..<keys.length()) {
                        val key: String = keys.optString(i)
                        if (TextUtils.isEmpty(key)) {
                            Log.d(TAG, "Action[clear]: empty key at index: $i")
                            continue
                        }
                        filteredKeys.add(key)
                    }
                    ConsentStorage.removeFromStorage(current, filteredKeys)
                }
                return true
            }
        }
        return false
    }

    /**
     * Groups edits by target file. ConsentStorage maps each JSON key to a file and key, one editor
     * is opened per file, and all editors are applied after the loop. The helper field must be an
     * InterstitialAdCallback whose writtenKeys collects every key that was queued.
     */
    private fun writeToStorage(current: Application, args: JSONObject) {
        val wrappers: MutableMap<String?, SharedPreferences.Editor?> =
            HashMap<String?, SharedPreferences.Editor?>()
        val tracker = helper as InterstitialAdCallback
        for (key in args.keys()) {
            val value: Any? = args.opt(key)
            Log.d(TAG, "Writing to storage: [$key] $value")
            val entry = ConsentStorage.getFileDescriptor(current, key)
            // Keys that ConsentStorage cannot map are skipped, and they are not recorded as
            // written.
            if (entry == null) {
                Log.d(TAG, "Failed writing key: $key")
                continue
            }
            if (!wrappers.containsKey(entry.fileName)) wrappers.put(
                entry.fileName,
                current.getSharedPreferences(entry.fileName, Context.MODE_PRIVATE).edit()
            )
            val preferences = wrappers.get(entry.fileName)!!
            // Doubles are narrowed to float, so {"a":1.5} is stored as 1.5f. JSON objects, arrays
            // and other values fall to else, are skipped and are not recorded.
            when (value) {
                is Int -> preferences.putInt(entry.key, value)
                is Long -> preferences.putLong(entry.key, value)
                is Double -> preferences.putFloat(entry.key, value.toFloat())
                is Float -> preferences.putFloat(entry.key, value)
                is Boolean -> preferences.putBoolean(entry.key, value)
                is String -> preferences.putString(entry.key, value)
                else -> {
                    Log.d(TAG, "Failed writing key: $key")
                    continue
                }
            }
            // The original JSON key is recorded, not the mapped entry.key.
            tracker.writtenKeys.add(key)
        }
        // The written-key set is saved even when no key was written in this call, and it is
        // applied before the per-file editors.
        tracker.preferences.edit().putStringSet("written_values", tracker.writtenKeys).apply()

        for (preferences in wrappers.values) {
            preferences?.apply()
        }
    }

    /**
     * View role: holder must be the RelativeLayout.
     */
    override val view: View
        get() = holder as RelativeLayout

    /**
     * Each read calls reset() on the shared stream first, so decoding, orientation and type checks
     * each start again from the same point.
     */
    override fun decodeImage(options: BitmapFactory.Options?): Bitmap? {
        val connectedRC = (holder as i_2).c as BufferedImageStream
        connectedRC.reset()
        return BitmapFactory.decodeStream(connectedRC, null, options)
    }

    override fun getImageOrientation(): Int {
        val connectedRC = (holder as i_2).c as BufferedImageStream
        connectedRC.reset()
        // Here state must be the list of header parsers and helper the ArrayPool that is passed to
        // Glide.
        return ImageHeaderParserUtils.getOrientation(
            state as List<ImageHeaderParser>,
            connectedRC,
            helper as ArrayPool
        )
    }

    override fun getImageType(): ImageHeaderParser.ImageType {
        val connectedRC = (holder as i_2).c as BufferedImageStream
        connectedRC.reset()
        return ImageHeaderParserUtils.getType(
            state as List<ImageHeaderParser>,
            connectedRC,
            helper as ArrayPool
        )
    }

    override fun rewind() {
        val connectedRC = (holder as i_2).c as BufferedImageStream
        // Changes markLimit while holding the stream's own monitor, so the change does not
        // interleave with other code that synchronizes on it.
        synchronized(connectedRC) {
            connectedRC.markLimit = connectedRC.buffer.size
        }
    }

    override val executor: Executor
        get() = state as Executor

    /**
     * Rejects an empty list and stores a read-only copy in holder, so later changes to the
     * caller's list are not seen.
     */
    fun setAddresses(addrs: List<Any?>) {
        Checks.checkArgument(
            "addrs is empty",
            !addrs.isEmpty()
        )
        this.holder = Collections.unmodifiableList<Any?>(
            ArrayList<Any?>(addrs)
        )
    }

    /**
     * In the RPC role, state must be the RpcCall. Each event records tracing first and then posts
     * a ListenerRunnable, so the listener work runs on callExecutor rather than on the calling
     * thread.
     */
    override fun start(responseListener: MessageProducer?) {
        val call = state as RpcCall
        Tracing.startTask()
        Tracing.linkIn()
        Tracing.event()
        call.callExecutor.execute(ListenerRunnable(this, responseListener))
    }

    override fun startCall(request: RpcMetadata?) {
        val call = state as RpcCall
        Tracing.startTask()
        Tracing.linkIn()
        Tracing.event()
        call.callExecutor.execute(ListenerRunnable(this, request))
    }

    override fun halfClose() {
        val call = state as RpcCall
        // Unary and server-streaming calls return here without tracing or posting anything; every
        // other call type gets a ReadyRunnable.
        if (call.method.type === CallType.UNARY || call.method.type === CallType.SERVER_STREAMING) {
            return
        }
        Tracing.startTask()
        Tracing.linkIn()
        Tracing.event()
        call.callExecutor.execute(ReadyRunnable(this))
    }

    /**
     * Traces the close and delegates to finishCall; trailers is not passed on.
     */
    override fun closeAndNotify(
        status: RpcStatus,
        trailers: RpcProgress,
        callerContext: RpcMetadata
    ) {
        Tracing.startTask()
        Tracing.linkIn()
        finishCall(status, callerContext)
    }

    /**
     * A CANCELLED status becomes DEADLINE_EXCEEDED only when a deadline exists and has expired.
     * For example, a cancel after 5 s on a 3 s deadline is converted, while a cancel with no
     * deadline stays CANCELLED.
     */
    fun finishCall(status: RpcStatus, callerContext: RpcMetadata) {
        var   status = status
         var  callerContext = callerContext
        val call = state as RpcCall

         val deadline = call.callOptions.deadline
        if (status.code == StatusCode.CANCELLED && (deadline != null && deadline.isExpired())) {
            val feed = InsightBuilder(0)
            call.stream.appendTimeoutInsight(feed)
            // The converted status carries the stream's timeout insight in its detail text, and
            // the caller's metadata is replaced by a new RpcMetadata.
            status = RpcStatus.DEADLINE_EXCEEDED.withDetail("ClientCall was cancelled at or after deadline. $feed")
            callerContext = RpcMetadata()
        }
        Tracing.event()
        var task = CloseRunnable(this, status, callerContext)

        // Closing is posted like the other events, so it runs on callExecutor after any runnables
        // queued before it.
        call.callExecutor.execute(task)
    }

    /**
     * Builds an ActionCallback from three providers: holder yields the consent source, helper the
     * ConsentConfig, and state must be a ContextModule. A null owner context throws
     * NullPointerException instead of returning.
     */
    override fun createHandler(): Any {
        val source = (holder as Provider).createHandler()
        val config = (helper as Provider).createHandler() as ConsentConfig
        val context: Context = ((state as Provider) as ContextModule).owner.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ActionCallback(
            source as ConsentSource,
            config,
            context
        )
    }

    companion object {
        /**
         * Tag used by every log line in the storage actions.
         */
        private val TAG: String = "UserMessagingPlatform"
    }
}
