/*
 * Holds up to three untyped values, first, second and third, whose meaning is chosen by the
 * numeric kind set by each constructor. With kind 0 it is an event-types DAO: the Room database
 * sits in first, an insert helper in second and a delete helper in third, and every query asserts
 * it is off the main thread. With kind 8 or 12 it describes a settings request: buildSettingsUrl
 * builds a URL from app info, and fetchSettings performs a GET using a URL, query map and header
 * map. Other kinds wrap view bindings, a dialog, mask animations, animator listeners, a cache or
 * an injection provider. Callers must read each slot only with the type its kind stored, since
 * every access is an unchecked cast.
 */
package app.events

import androidx.room.RoomDatabase
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks.DelayedRefreshBase
import ads.AdsUtils
import android.animation.ValueAnimator
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.MultiAnimatorListener
import binding.BindingRoot
import cache.BoundedCache
import cache.CacheEntry
import cache.CacheListener
import callbacks.Callback
import com.example.base_module.views.MyCompatRadioButton
import com.example.base_module.views.MyTextInputLayout
import com.example.base_module.views.MyTextView
import com.google.android.material.datepicker.c_2
import com.google.android.material.textfield.TextInputEditText
import databinding.MessageDialogBinding
import dialogs.DialogButtonListener
import dispatch.DispatchContext
import extensions.ActivityExtensions
import files.FileUtils
import inject.ClientComponent
import inject.ClientFactory
import inject.InstanceFactory
import inject.InstanceProvider
import inject.Options
import inject.Registry
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import keys.CacheKey
import links.ExternalLinkUtils
import masks.MaskLayer
import models.EventType
import network.HttpResponse
import persistence.QueryStatement
import settings.AppInfo
import shapes.ShapeAnimation
import sql.QueryUtils

/**
 * Holder shared by several unrelated roles; [kind] tells which role an instance plays
 * and what [first], [second] and [third] hold for it.
 */
class MultiPurposeHolder : BindingRoot, InstanceProvider, EventTypesDao {

    /**
     * Chosen by the constructor and never changed afterwards; getRootView is the only member here
     * that branches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Its content depends on kind: for example, the database for 0, the root view for 2 and 6, the
     * activity for 7, and the URL for 12.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * The year view's role (YearViewShopping's page; ActionDispatcher kind 1 redraws it): whether it
     * is shown, the hash of the events it last drew, its month cells (databinding.Holder) and its top bar.
     */
    @JvmField
    var isAdded = false

    /**
     * Compared against a freshly computed hash so that an unchanged set of events can skip
     * redrawing.
     */
    @JvmField
    var lastHash = 0

    /**
     * Starts as an empty immutable list, so it must be replaced rather than appended to.
     */
    @JvmField
    var monthHolders: List<Any?> = emptyList()

    /**
     * It is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var topNavigationBinding: TopNavigation

    /** The year view's top bar: the view its redraw is posted to. */
    class TopNavigation(@JvmField val navigationView: View)

    /** Kind 6, a file dialog's views: its folder field, the first of the two inputs. */
    val pathInput: Any?
        get() = second

    /**
     * The argument order differs from the slot order, so the first value goes to third, the second
     * to first and the third to second.
     */
    constructor(kind: Int, thirdValue: Any?, firstValue: Any?, secondValue: Any?, marker: Boolean) {
        this.kind = kind
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * Builds and shows a yes/no message dialog at once. Both buttons share one
     * DialogButtonListener tagged 0 or 1, so the callback held in second can tell which button was
     * pressed. Button and title texts come from fixed resource ids.
     */
    constructor(activity: DelayedRefreshBase, messageId: Int, callback: Callback) {
        kind = 7
        first = activity
        second = callback
        third = null
        val binding = MessageDialogBinding.inflate(activity.layoutInflater)
        (binding.messageView as MyTextView).setText(activity.getString(messageId))
        val builder: AlertDialog.Builder = ActivityExtensions.getAlertDialogBuilder(activity)
        builder.setPositiveButton(2131952474, DialogButtonListener(this, 0))
        builder.setNegativeButton(2131952033, DialogButtonListener(this, 1))
        val title = activity.getString(2131952974)
        val root = binding.scrollRoot as ScrollView
        ActivityExtensions.setupDialog(activity, root, builder, 0, title, false, ActionDispatcher(this, 9), 20)
    }

    /**
     * This generic form stores the values in slot order. inflate uses it to build kind 2.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds two lists with one entry per mask in the same order: first holds the shape animations
     * and second the opacity animations. For example, masks[2]'s shape and opacity end up at index
     * 2 of each list, and the masks stay in third.
     */
    constructor(masks: List<*>) {
        kind = 3
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val animations = first as ArrayList<Any?>
            val shape = (masks[i] as MaskLayer).shape
            animations.add(ShapeAnimation(shape.keyframes as List<Nothing>))
            val opacity = (masks[i] as MaskLayer).opacity
            (second as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * The repository and the cache share the same RoomDatabase held in first.
     */
    constructor(db: RoomDatabase) {
        kind = 0
        first = db
        second = BillingRepository(db, 0)
        third = DataCache(db, 0)
    }

    /**
     * The host kept in third becomes the authority of the URL built by buildSettingsUrl.
     */
    constructor(appInfo: AppInfo, context: DispatchContext) {
        kind = 8
        first = appInfo
        second = context
        third = "firebase-settings.crashlytics.com"
    }

    /**
     * These three slots feed fetchSettings. The header map in third starts empty, so requests
     * carry no extra headers unless entries are added.
     */
    constructor(queryParams: HashMap<*, *>, url: String) {
        kind = 12
        first = url
        second = queryParams
        third = HashMap<Any?, Any?>()
    }

    constructor(root: ScrollView, firstInput: TextInputEditText, secondInput: TextInputEditText, layout: MyTextInputLayout) {
        kind = 6
        first = root
        second = firstInput
        third = secondInput
    }

    /**
     * Kind 14 keeps a list of animator entries plus one shared MultiAnimatorListener. Kind 15
     * keeps a BoundedCache built with 25. Every other kind gets two immutable empty lists.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                first = ArrayList<Any?>()
                second = null
                third = MultiAnimatorListener(this, 10)
            }
            15 -> first = BoundedCache(25)
            else -> {
                first = Collections.emptyList<Any?>()
                second = Collections.emptyList<Any?>()
            }
        }
    }

    /**
     * These arguments are stored in reverse order: the entry goes to third and the listener to
     * first.
     */
    constructor(entry: CacheEntry, key: CacheKey, listener: CacheListener) {
        kind = 9
        third = entry
        second = key
        first = listener
    }

    /**
     * All three factories are called again on every get(), and the ClientComponent is assembled
     * from their results.
     */
    override fun get(): Any {
        val options = (first as InstanceFactory).get() as Options
        val client = (second as ClientFactory).get()
        val registry = (third as InstanceFactory).get() as Registry
        return ClientComponent(options, client, registry)
    }

    /**
     * The listener shared by the whole holder is attached to the animator, and the (specs,
     * animator) pair is recorded in first so it can be looked up later.
     */
    fun addAnimatorListener(specs: IntArray, animator: ValueAnimator) {
        val tuple = c_2(specs, animator)
        animator.addListener(third as MultiAnimatorListener)
        (first as ArrayList<Any?>).add(tuple)
    }

    /**
     * Deletes by caldav_calendar_id, not by the row id. One placeholder is appended per id and
     * bound from index 1, so ids [4, 7] bind 4 at 1 and 7 at 2. If the update throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back. The statement
     * is closed in every case.
     */
    override fun deleteEventTypes(ids: ArrayList<Int>) {
        val db = first as RoomDatabase
        db.assertNotMainThread()
        val sb = StringBuilder()
        sb.append("DELETE FROM event_types WHERE caldav_calendar_id IN (")
        QueryUtils.appendPlaceholders(ids.size, sb)
        val statement = db.compileStatement(sb.append(")").toString())
        var index = 1
        for (id in ids) {
            statement.bindLong(index, id.toLong())
            index++
        }
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            statement.close()
        }
    }

    @Throws(IOException::class)
    fun fetchSettings(): HttpResponse {
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = buildUrlWithParams(first as String, second as Map<*, *>)
            val message = "GET Request URL: $url"
            // Level 2 is Log.VERBOSE, so the URL is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            // Both timeouts are 10000 ms, so a stalled connect or read gives up after 10 seconds
            // with an IOException.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((key, value) in third as HashMap<*, *>) {
                connection.addRequestProperty(key as String, value as String)
            }
            connection.connect()
            val responseCode = connection.responseCode
            // For error status codes, HttpURLConnection throws IOException here instead of
            // returning a stream, and that exception leaves this method after cleanup.
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // The body is read in 8192-char chunks until read returns -1, and each chunk is
                // appended with only its filled length.
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    sb.append(buffer, 0, read)
                }
                body = sb.toString()
            }
            return HttpResponse(responseCode, body)
        } finally {
            // Runs on both success and exception, so the stream is closed and the connection
            // released either way.
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Columns are looked up by name, so column order in the table does not matter, but a missing
     * column throws. Only the first row is read, and an empty result gives null. The cursor is
     * closed and the statement released even if reading fails.
     */
    override fun getEventType(id: Long): EventType? {
        val sql = QueryStatement.acquire(1, "SELECT * FROM event_types WHERE id = ?")
        sql.bindLong(1, id)
        val c = first as RoomDatabase
        c.assertNotMainThread()
        val cursor: Cursor = FileUtils.query(c, sql)
        val eventType: EventType?
        try {
            val cId = ExternalLinkUtils.columnIndexOrThrow(cursor, "id")
            val cTitle = ExternalLinkUtils.columnIndexOrThrow(cursor, "title")
            val cColor = ExternalLinkUtils.columnIndexOrThrow(cursor, "color")
            val cCaldavCalendarId = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_calendar_id")
            val cCaldavDisplayName = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_display_name")
            val cCaldavEmail = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_email")
            val cType = ExternalLinkUtils.columnIndexOrThrow(cursor, "type")
            if (cursor.moveToFirst()) {
                // A NULL id is mapped to null instead of 0, which getLong would return.
                val eventTypeId: Long? = if (!cursor.isNull(cId)) cursor.getLong(cId) else null
                val title = cursor.getString(cTitle)
                val color = cursor.getInt(cColor)
                val caldavCalendarId = cursor.getInt(cCaldavCalendarId)
                val caldavDisplayName = cursor.getString(cCaldavDisplayName)
                val caldavEmail = cursor.getString(cCaldavEmail)
                val type = cursor.getInt(cType)
                eventType = EventType(eventTypeId, title, color, caldavCalendarId, caldavDisplayName, caldavEmail, type)
            } else {
                eventType = null
            }
        } finally {
            cursor.close()
            sql.release()
        }
        return eventType
    }

    /**
     * Rows come back sorted by title. The list is presized to the cursor's row count, and an empty
     * table yields an empty list.
     */
    override fun getAllEventTypes(): ArrayList<EventType> {
        val sql = QueryStatement.acquire(0, "SELECT * FROM event_types ORDER BY title ASC")
        val c = first as RoomDatabase
        c.assertNotMainThread()
        val cursor: Cursor = FileUtils.query(c, sql)
        val list: ArrayList<EventType>
        try {
            val cId = ExternalLinkUtils.columnIndexOrThrow(cursor, "id")
            val cTitle = ExternalLinkUtils.columnIndexOrThrow(cursor, "title")
            val cColor = ExternalLinkUtils.columnIndexOrThrow(cursor, "color")
            val cCaldavCalendarId = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_calendar_id")
            val cCaldavDisplayName = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_display_name")
            val cCaldavEmail = ExternalLinkUtils.columnIndexOrThrow(cursor, "caldav_email")
            val cType = ExternalLinkUtils.columnIndexOrThrow(cursor, "type")
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val eventTypeId: Long? = if (cursor.isNull(cId)) null else cursor.getLong(cId)
                val title = cursor.getString(cTitle)
                val color = cursor.getInt(cColor)
                val caldavCalendarId = cursor.getInt(cCaldavCalendarId)
                val caldavDisplayName = cursor.getString(cCaldavDisplayName)
                val caldavEmail = cursor.getString(cCaldavEmail)
                val type = cursor.getInt(cType)
                list.add(EventType(eventTypeId, title, color, caldavCalendarId, caldavDisplayName, caldavEmail, type))
            }
        } finally {
            cursor.close()
            sql.release()
        }
        return list
    }

    /**
     * The id from the insert helper is returned only after the transaction is marked successful. A
     * failure rolls back in finally and rethrows.
     */
    override fun insertEventType(eventType: EventType): Long {
        val c = first as RoomDatabase
        c.assertNotMainThread()
        c.beginTransaction()
        try {
            val id = (second as BillingRepository).insertAndReturnId(eventType)
            c.setTransactionSuccessful()
            return id
        } finally {
            c.endTransaction()
        }
    }

    /** Deletes these types through the deletion adapter in third, in one transaction. */
    override fun deleteEventTypes(eventTypes: List<EventType>) {
        val c = first as RoomDatabase
        c.assertNotMainThread()
        c.beginTransaction()
        try {
            (third as DataCache).handleMultiple(eventTypes)
            c.setTransactionSuccessful()
        } finally {
            c.endTransaction()
        }
    }

    /**
     * Kind 1 has a ConstraintLayout root and kind 2 a RelativeLayout. All other kinds are treated
     * as having a ScrollView root in first.
     */
    override fun getRootView(): View {
        return when (kind) {
            1 -> first as ConstraintLayout
            2 -> first as RelativeLayout
            else -> first as ScrollView
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MultiPurposeHolder {
            // id tracks which lookup is in progress. If the radio button or the image view is
            // absent, the exception names the first missing view. On success it returns kind 2
            // with the root, the button and the image.
            val view = inflater.inflate(2131558722, null, false)
            var id = 2131362359
            val button = ViewBindings.findChildViewById<MyCompatRadioButton>(view, 2131362359)
            if (button != null) {
                id = 2131362360
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362360)
                if (imageView != null) {
                    return MultiPurposeHolder(view as RelativeLayout, button, imageView, 2)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrlWithParams(url: String, params: Map<*, *>): String {
            val sb = StringBuilder()
            val it = params.entries.iterator()
            val entry = it.next()
            sb.append(entry.key as String)
            sb.append("=")
            sb.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            while (it.hasNext()) {
                val entry2 = it.next()
                sb.append("&")
                sb.append(entry2.key as String)
                sb.append("=")
                sb.append(if (entry2.value != null) URLEncoder.encode(entry2.value as String, "UTF-8") else "")
            }
            val query = sb.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return AdsUtils.concat(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return AdsUtils.concat(url, "?", query)
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(holder: MultiPurposeHolder): URL {
            val builder = Uri.Builder().scheme("https").authority(holder.third as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = holder.first as AppInfo
            val settingsBuilder = builder.appendPath(appInfo.appId).appendPath("settings")
            val versionInfo = appInfo.versionInfo
            val queryBuilder = settingsBuilder.appendQueryParameter("build_version", versionInfo.buildVersion)
                .appendQueryParameter("display_version", versionInfo.displayVersion)
            return URL(queryBuilder.build().toString())
        }
    }
}
