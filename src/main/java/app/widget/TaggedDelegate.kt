/*
 * Wraps one target object together with an integer kind and forwards each interface call to that
 * target after casting it to the type the call needs, so one class can act as view-model lookup,
 * preferences reader, content-provider query, print sink, inset handler, provider and monthly
 * widget renderer. The constructors set both fields; most fix the kind, while the (target, kind),
 * (Context, kind) and (kind) forms take it from the caller. Among the methods only view,
 * onApplyWindowInsets and provide read kind; the rest assume the target type they need, and a
 * mismatch fails with ClassCastException. The largest path, updateMonthlyWidget, rebuilds
 * RemoteViews for every monthly widget instance from a flat list of day cells.
 */
package app.widget

import analytics.AnalyticsEventListener
import analytics.AnalyticsLogger
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import calendar.MonthlyCalendarListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProxyBillingActivityV2
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SplashActivity
import com.ralrazo.event.planner.reminder.helpers.MyWidgetMonthlyProvider
import com.example.base_module.views.MyTextView
import com.facebook.E_2
import com.facebook.FacebookSdk
import com.facebook.appevents.k_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonIOException
import common.AppIntents
import compat.InsetsListener
import compat.WindowInsetsData
import construction.ObjectFactory
import display.RecordBinder
import display.ViewSource
import errors.ErrorPrinter
import events.EventsHandler
import eventstyle.EventDisplay
import extensions.ContextExtensions
import app.fonts.ProviderQuery
import freemarker.template.TemplateException
import gestures.DismissCommand
import helpers.DayCodes
import helpers.EventSortKeys
import loader.HandlerRegistry
import loader.RequestHandler
import loader.RequestHandlerFactory
import loader.RequestSource
import loader.SourceRequestHandler
import measurement.NetworkCallback
import measurement.NetworkResponseHandler
import modelfactory.FallbackFactory
import models.CalendarEvent
import models.MonthDay
import modelstore.ViewModelLookup
import org.joda.time.DateTime
import output.ConsoleOutput
import padding.InsetsPadding
import prefs.PreferencesLoader
import provided.ProvidedInstance
import providers.DelegateProvider
import providers.LazyProvider
import providers.ProviderChecks
import providers.ProviderDefaults
import providers.ProviderHolder
import providers.ScopedProvider
import providers.StrategyProvider
import provision.InstanceProvider
import receivers.EventsResultListener
import records.RecordSource
import result.ResultCallback
import result.ResultPayload
import transport.ResponseCallback
import widgets.RemoteViewsExtensions
import widgets.ResourcesExtensions
import java.io.PrintStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Objects

class TaggedDelegate : InsetsListener, ProviderQuery, ViewSource, InstanceProvider, AnalyticsEventListener,
    ScopedProvider, LazyProvider, ResponseCallback, ResultCallback, NetworkCallback, ConsoleOutput,
    DismissCommand, EventsResultListener, ObjectFactory, MonthlyCalendarListener, ErrorPrinter,
    RequestHandlerFactory {
    /**
     * Selects the role: view, onApplyWindowInsets and provide switch on it, and the (Context, Int)
     * and (Int) constructors use it to decide what target to build.
     */
    @JvmField
    var kind = 0

    /**
     * Stored as Any? and cast at each use; it stays null when the Int constructor gets a kind
     * other than 22 or 29, and can be null when no content provider client could be acquired.
     */
    @JvmField
    var target: Any? = null

    /**
     * Needs the ViewModelLookup built by the store/factory constructors (kind 19). The key is the
     * fixed prefix plus the qualified class name, so a class a.b.Foo is looked up under
     * "...DefaultKey:a.b.Foo" on every call; local and anonymous classes have no qualified name
     * and are rejected.
     */
    fun createViewModel(clazz: Class<*>): ViewModel {
        val modelClass = clazz.kotlin
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return (target as ViewModelLookup).getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
    }

    /**
     * Target must be a Lazy holding SharedPreferences, as the (Context, kind) constructor builds
     * for kinds other than 23; the first value access runs the loader. Any exception, including a
     * failed cast, is printed and the result is false.
     */
    fun booleanPref(key: String, defaultValue: Boolean): Boolean =
        try {
            ((target as Lazy<*>).value as SharedPreferences).getBoolean(key, defaultValue)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }

    /**
     * Kind 4, from the two-MyTextView constructor, returns the stored text view; every other kind
     * expects an ImageView target.
     */
    override val view: View
        get() {
            return when (kind) {
                4 -> target as MyTextView
                else -> target as ImageView
            }
        }

    /**
     * Releases the client acquired by the (Context, Uri) constructor; a null target is skipped, so
     * closing when no provider was found does nothing.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /** The preferences the Context constructor loads (CallerPref). */
    val preferences: SharedPreferences
        get() = (target as Lazy<*>).value as SharedPreferences

    /**
     * Same lazily loaded preferences as booleanPref; callerThemeMode is 0 when absent and 0 after
     * any exception.
     */
    val themeMode: Int
        get() = try {
            ((target as Lazy<*>).value as SharedPreferences).getInt("callerThemeMode", 0)
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }

    /**
     * Target must be a SwipeDismissBehavior. When it allows the swipe, the view is pushed one full
     * width sideways, made transparent and reported to the listener, and true is returned;
     * otherwise nothing changes and false is returned.
     */
    override fun dismissView(view: View): Boolean {
        if ((target as SwipeDismissBehavior<*>).canSwipeDismissView(view)) {
            var isLayoutRtl = false
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                isLayoutRtl = true
            }
            val swipeDirection: Int = (target as SwipeDismissBehavior<*>).swipeDirection
            // Offsets left when swiping start-to-end in RTL or end-to-start in LTR, right in every
            // other case; e.g. a 300 px view in LTR with END_TO_START moves by -300, while
            // SWIPE_DIRECTION_ANY always moves by +300.
            view.offsetLeftAndRight(
                if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isLayoutRtl || swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isLayoutRtl) -view.width else view.width
            )
            view.alpha = 0f
            val listener =
                (target as SwipeDismissBehavior<*>).listener
            // The listener is optional; without one the view is still moved and hidden and true is
            // still returned.
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Only result code 2 is handled. The events string is passed on even when the bundle lacks it,
     * in which case getString gives null.
     */
    override fun onEventsReceived(resultCode: Int, resultData: Bundle) {
        if (resultCode != 2) {
            return
        }
        (target as EventsHandler).handleEvents(resultData.getString("events"))
    }

    /**
     * Target must be a ProxyBillingActivityV2 and the argument a ResultPayload; either wrong type
     * throws ClassCastException before anything is sent.
     */
    override fun onBillingResult(o: Any?) {
        o as ResultPayload

        val proxyBillingActivityV2 = target as ProxyBillingActivityV2

        // The same messageId is forwarded through y together with the data extras and then checked
        // against BillingResponseCode.OK below.
        val messageId: Int = o_2.b(o.data, "ProxyBillingActivityV2").b
        if (proxyBillingActivityV2.y != null) {
            proxyBillingActivityV2.y!!.send(messageId, o.data?.extras)
        }
        val resultCode = o.code

        // The message naming both codes goes to o_2.e when either check fails, e.g. RESULT_OK with
        // a non-OK billing code still reports.
        if (resultCode != Activity.RESULT_OK || messageId != BillingResponseCode.OK) {
            o_2.e(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode "
                        + resultCode
                        + " and billing's responseCode: "
                        + messageId
            )
        }
        // Reached on both the success and the failure path, so the activity finishes whenever no
        // exception occurred above.
        proxyBillingActivityV2.finish()
    }

    /**
     * Target must be a PrintStream, supplied through the (target, kind) constructor.
     * TemplateException instances are handed to their g method with the stream; other throwables
     * print their stack trace to it.
     */
    override fun printError(throwable: Throwable) {
        val out = target as PrintStream
        if (throwable is TemplateException) {
            throwable.g(out)
        } else {
            throwable.printStackTrace(out)
        }
    }

    override fun printNewLine() {
        (target as PrintStream).println()
    }

    /**
     * The k_2 target comes from the kind-23 constructors; the bundle and event reach it only while
     * E_2.b() is true, otherwise the call is dropped.
     */
    fun logFacebookEvent(bundle: Bundle?, event: String?) {
        if (E_2.b()) {
            (target as k_2).f(bundle, event)
        }
    }

    /**
     * Appends a line separator, unlike printText; a null string prints as "null".
     */
    override fun printLine(output: String?) {
        (target as PrintStream).println(output as Any?)
    }

    /**
     * No line separator, so successive calls continue the same line until printLine or
     * printNewLine.
     */
    override fun printText(output: String?) {
        (target as PrintStream).print(output as Any?)
    }

    /**
     * Target is the client from the (Context, Uri) constructor; when none was acquired, null is
     * returned at once. The selection is fixed to "query = ?", so selectionArgs must supply
     * exactly the one value for that placeholder. A RemoteException from the provider process is
     * logged and also yields null.
     */
    override fun queryProvider(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor? {
        val contentProviderClient = target as ContentProviderClient? ?: return null
        return try {
            contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Each call wraps the RequestSource target, such as the one the Int constructor builds for
     * kind 29, in a new SourceRequestHandler with the constant 1.
     */
    override fun createRequestHandler(registry: HandlerRegistry): RequestHandler {
        return SourceRequestHandler(target as RequestSource, 1)
    }

    /**
     * Target must be the MyWidgetMonthlyProvider whose actions wire the header buttons. dayCodes
     * must hold MonthDay cells in grid order, six rows of seven: the week-number loop reads index
     * 3 + i * 7 up to i = 5, so fewer than 39 cells throws IndexOutOfBoundsException, and cell i
     * is drawn into the view named day_i. Config and font size are re-read from the context many
     * times per widget, so each widget reflects settings as of that moment.
     */
    override fun updateMonthlyWidget(
        context: Context,
        newTitle: String,
        dayCodes: ArrayList<Any?>,
        hideWeekNumbers: Boolean,
        activeMonth: DateTime
    ) {
        // Title is three units above the configured widget font size, e.g. 13 gives 16.
        val textSize =
            ContextExtensions.getWidgetFontSize(context) + 3f
        val textColor = ContextExtensions.getConfig(context).widgetTextColor
        val res = context.resources
        // Without an AppWidgetManager nothing can be updated, so the method returns before any
        // work.
        val appWidgetManager = AppWidgetManager.getInstance(context) ?: return
        val provider = target as MyWidgetMonthlyProvider
        val componentName = ComponentName(context, MyWidgetMonthlyProvider::class.java)
        // Every placed instance of this provider receives identical content; with none placed the
        // loop body never runs.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            // A new RemoteViews per id; all setters and addView calls below accumulate in it until
            // the single updateAppWidget at the end of the iteration.
            val views = RemoteViews(context.packageName, R.layout.calendar_main)
            views.setTextViewText(R.id.top_value, newTitle)
            RemoteViewsExtensions.applyTint(
                views,
                R.id.widget_month_background,
                ContextExtensions.getConfig(context).widgetBgColor
            )
            views.setTextColor(R.id.top_value, textColor)
            views.setFloat(R.id.top_value, "setTextSize", textSize)
            views.setImageViewBitmap(
                R.id.top_left_arrow,
                ResourcesExtensions.getColoredBitmap(
                    res,
                    R.drawable.ic_chevron_left_vector,
                    textColor
                )
            )
            views.setImageViewBitmap(
                R.id.top_right_arrow,
                ResourcesExtensions.getColoredBitmap(
                    res,
                    R.drawable.ic_chevron_right_vector,
                    textColor
                )
            )
            views.setImageViewBitmap(
                R.id.top_today,
                ResourcesExtensions.getColoredBitmap(
                    res,
                    R.drawable.ic_today_vector,
                    textColor
                )
            )
            views.setImageViewBitmap(
                R.id.top_plus,
                ResourcesExtensions.getColoredBitmap(
                    res,
                    R.drawable.ic_plus,
                    textColor
                )
            )
            // The today button shows only when the displayed month differs from the current one.
            // activeMonth keeps its own day and only loses its time, while the other side is the
            // 1st of this month at midnight, so activeMonth must already be a first-of-month value
            // for the button to hide: the 1st of this month at 14:00 compares equal, the 15th does
            // not.
            views.setViewVisibility(
                R.id.top_today,
                if (activeMonth.withTime(0, 0, 0, 0) != DateTime.now()
                        .withDayOfMonth(1).withTime(0, 0, 0, 0)
                ) View.VISIBLE else View.GONE
            )
            val startWeekWith = ContextExtensions.getConfig(context).firstDayOfWeek
            val fontSize = ContextExtensions.getWidgetFontSize(context)
            val packageName = context.packageName
            val dayLabels = context.resources.getStringArray(R.array.week_labels)
            // Labels rotate by firstDayOfWeek, which is 1-based here: label_i shows week_labels[(i
            // + startWeekWith - 1) % 7], e.g. startWeekWith 2 puts entry 1 in label_0 and wraps
            // label_6 back to entry 0.
            for (index in 0..6) {
                val id = res.getIdentifier("label_$index", "id", packageName)
                // Highlighting needs both the config flag and isWeekendIndex accepting the column;
                // other columns keep the title colour.
                val thisTextColor =
                    if (ContextExtensions.getConfig(context).highlightWeekends && ContextExtensions.isWeekendIndex(
                            context,
                            index
                        )
                    ) ContextExtensions.getConfig(context).highlightWeekendsColor else textColor
                views.setTextColor(id, thisTextColor)
                views.setFloat(id, "setTextSize", fontSize)
                views.setTextViewText(
                    id, dayLabels[if (startWeekWith == 1) index else (index + startWeekWith - 1) % 7]
                )
            }
            val showWeekNumbers = ContextExtensions.getConfig(context).showWeekNumbers
            val weekNumberTextColor = ContextExtensions.getConfig(context).widgetTextColor
            val dimPastEvents = ContextExtensions.getConfig(context).dimPastEvents
            val dimCompletedTasks = ContextExtensions.getConfig(context).dimCompletedTasks
            // Week numbers use three units below the widget font size; event titles drop a further
            // three, e.g. 13 gives 10 and 7.
            val weekNumberFontSize = ContextExtensions.getWidgetFontSize(context) - 3f
            val res2 = context.resources
            val dayCount = dayCodes.size
            val packageName2 = context.packageName
            views.setTextColor(R.id.top_left_week, weekNumberTextColor)
            views.setFloat(R.id.top_left_week, "setTextSize", weekNumberFontSize)
            views.setViewVisibility(
                R.id.top_left_week,
                if (showWeekNumbers) View.VISIBLE else View.GONE
            )
            // Each of the six rows is labelled with the week of year of its middle cell (indices
            // 3, 10, 17, 24, 31, 38) followed by a colon.
            for (i in 0..5) {
                val weekId = res2.getIdentifier("week_num_$i", "id", packageName2)
                val dayCode = (dayCodes[3 + i * 7] as MonthDay).weekOfYear.toString() + ":"
                views.setTextViewText(weekId, dayCode)
                views.setTextColor(weekId, weekNumberTextColor)
                views.setFloat(weekId, "setTextSize", weekNumberFontSize)
                views.setViewVisibility(
                    weekId,
                    if (showWeekNumbers) View.VISIBLE else View.GONE
                )
            }
            for (i in 0 until dayCount) {
                var curTextColor: Int
                val dayOfMonth = dayCodes[i] as MonthDay
                curTextColor =
                    if (ContextExtensions.getConfig(context)
                            .highlightWeekends && dayOfMonth.isWeekend
                    ) ContextExtensions.getConfig(
                        context
                    ).highlightWeekendsColor else weekNumberTextColor
                // Cells of the displayed month use the plain text colour; only cells outside it
                // keep the B_2.a(0.5f, ...) value.
                var curBgColor = B_2.a(
                    0.5f,
                    curTextColor
                )
                if (dayOfMonth.isThisMonth) {
                    curBgColor = curTextColor
                }
                val curId = res2.getIdentifier("day_$i", "id", packageName2)
                // Clearing first keeps the cell holding only this update's day label and events.
                views.removeAllViews(curId)
                var dayText =
                    RemoteViews(context.packageName, R.layout.calendar_small_monthly_day)
                dayText.setTextViewText(R.id.weekly_calendar_date_label, "" + dayOfMonth.dayNumber)
                dayText.setFloat(
                    R.id.weekly_calendar_date_label,
                    "setTextSize",
                    ContextExtensions.getWidgetFontSize(context) - 3f
                )
                // Today shows its number in B_2.e of the cell colour plus the marker tinted with
                // the cell colour; other days use the cell colour and hide the marker.
                if (dayOfMonth.isToday) {
                    dayText.setTextColor(
                        R.id.weekly_calendar_date_label,
                        B_2.e(curBgColor)
                    )
                    dayText.setViewVisibility(R.id.day_weekly_calendar_event_marker, View.VISIBLE)
                    dayText.setInt(
                        R.id.day_weekly_calendar_event_marker,
                        "setColorFilter",
                        curBgColor
                    )
                } else {
                    dayText.setTextColor(R.id.weekly_calendar_date_label, curBgColor)
                    dayText.setViewVisibility(R.id.day_weekly_calendar_event_marker, View.GONE)
                }
                views.addView(curId, dayText)
                // Falls back to SplashActivity when no launch intent is available.
                val dayIntent = AppIntents.getLaunchIntent(context) ?: Intent(context, SplashActivity::class.java)
                val code = dayOfMonth.code
                dayIntent.putExtra(DAY_CODE, code)
                dayIntent.putExtra(VIEW_TO_OPEN, DAILY_VIEW)
                // PendingIntents that differ only in extras are treated as the same, so the day
                // code, parsed as an integer, serves as the request code to keep one intent per
                // cell; a code that is not all digits makes parseInt throw NumberFormatException.
                views.setOnClickPendingIntent(
                    curId, PendingIntent.getActivity(
                        context,
                        Integer.parseInt(code),
                        dayIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                // Sorts by three keys, ties on one falling through to the next, and writes the
                // sorted list back to the MonthDay, so later readers of dayEvents see this order
                // too.
                dayOfMonth.dayEvents = dayOfMonth.dayEvents.asSequence()
                    .sortedWith(
                        compareBy(
                            EventSortKeys.primaryKey,
                            EventSortKeys.secondaryKey,
                            EventSortKeys.tertiaryKey
                        )
                    )
                    .toCollection(ArrayList())
                for (event: CalendarEvent in dayOfMonth.dayEvents) {
                    var eventTextColor = B_2.e(
                        event.color
                    )
                    // The text colour goes through B_2.a(0.5f, ...) for a completed task with task
                    // dimming on, for any cell outside the displayed month, or for a past event
                    // with past-event dimming on.
                    if (event.isTask() && event.isTaskCompleted() && dimCompletedTasks || !dayOfMonth.isThisMonth || dimPastEvents && event.isPastEvent()) {
                        eventTextColor = B_2.a(0.5f, eventTextColor)
                    }
                    val dayEvent =
                        RemoteViews(packageName2, R.layout.calendar_small_monthly_event)
                    // Non-breaking spaces stop the title from wrapping between words inside the
                    // narrow cell.
                    dayEvent.setTextViewText(
                        R.id.weekly_calendar_event_title,
                        event.title.replace(" ", "\u00a0")
                    )
                    dayEvent.setTextColor(R.id.weekly_calendar_event_title, eventTextColor)
                    dayEvent.setFloat(
                        R.id.weekly_calendar_event_title,
                        "setTextSize",
                        weekNumberFontSize - 3f
                    )
                    dayEvent.setViewVisibility(
                        R.id.weekly_calendar_task_image,
                        if (event.isTask()) View.VISIBLE else View.GONE
                    )
                    RemoteViewsExtensions.applyTint(
                        dayEvent,
                        R.id.weekly_calendar_task_image,
                        eventTextColor
                    )
                    dayEvent.setInt(R.id.weekly_calendar_event_background, "setColorFilter", event.color)
                    // setPaintFlags replaces all flags, so anti-aliasing is set in both branches
                    // and strike-through is added only when EventDisplay asks for it.
                    if (EventDisplay.shouldStrikeThrough(event)) {
                        dayEvent.setInt(
                            R.id.weekly_calendar_event_title,
                            "setPaintFlags",
                            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        )
                    } else {
                        dayEvent.setInt(
                            R.id.weekly_calendar_event_title,
                            "setPaintFlags",
                            Paint.ANTI_ALIAS_FLAG
                        )
                    }
                    views.addView(curId, dayEvent)
                }
            }
            // Previous, next, today and new-event actions from the provider go to the left arrow,
            // right arrow, today icon and plus icon.
            MyWidgetMonthlyProvider.setupIntent(provider, context, views, provider.prevAction, R.id.top_left_arrow)
            MyWidgetMonthlyProvider.setupIntent(provider, context, views, provider.nextAction, R.id.top_right_arrow)
            MyWidgetMonthlyProvider.setupIntent(provider, context, views, provider.todayAction, R.id.top_today)
            MyWidgetMonthlyProvider.setupIntent(provider, context, views, provider.newEventAction, R.id.top_plus)

            // open the first day of the shown month on title click
            val clickedCell = dayCodes.firstOrNull {
                // substring(6) takes everything after the first six characters, so a code shorter
                // than six characters would throw.
                val day = it as MonthDay
                day.code.substring(6) == "01"
            }
            // When no cell matches, today's code is used instead.
            val code =
                if (clickedCell == null) DayCodes.getTodayCode() else (clickedCell as MonthDay).code
            val dailyIntent = AppIntents.getLaunchIntent(context) ?: Intent(context, SplashActivity::class.java)
            dailyIntent.putExtra(DAY_CODE, code)
            dailyIntent.putExtra(VIEW_TO_OPEN, MONTHLY_VIEW)
            // The request code uses only the six-character prefix, so the title intent differs
            // from the full-code day cell intents while staying stable for one month across
            // updates.
            views.setOnClickPendingIntent(
                R.id.top_value, PendingIntent.getActivity(
                    context,
                    Integer.parseInt(code.substring(0, 6)),
                    dailyIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            // A RuntimeException from one widget's update is swallowed so the remaining ids are
            // still updated.
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (ignored: RuntimeException) {
            }
        }
    }

    /**
     * Passes all five arguments unchanged to the NetworkResponseHandler target.
     */
    override fun reportEvent(name: String?, code: Int, error: Throwable?, data: ByteArray?, extras: Map<*, *>?) {
        (target as NetworkResponseHandler).onResponse(name, code, error, data, extras)
    }

    /**
     * The AnalyticsLogger target receives the bundle with the fixed strings "clx" and "_ae".
     */
    override fun logAnalyticsEvent(bundle: Bundle) {
        (target as AnalyticsLogger).logEvent("clx", bundle, "_ae")
    }

    /**
     * Target must be a reflective Type for EnumSet<E>; for EnumSet<Color> this returns an empty
     * EnumSet of Color. A raw EnumSet, or an element type that is a type variable, wildcard or
     * parameterized type, is not a Class and throws JsonIOException.
     */
    override val type: Any
        get() {
            val type = target as Type
            if (type !is ParameterizedType) {
                throw JsonIOException("Invalid EnumSet type: $type")
            }
            val elementType = type.actualTypeArguments[0]
            if (elementType !is Class<*>) {
                throw JsonIOException("Invalid EnumSet type: $type")
            }
            @Suppress("UNCHECKED_CAST")
            return EnumSet.noneOf(elementType as Class<Nothing>)
        }

    /**
     * Kind 2 copies left, top and right insets into the InsetsPadding target and applies them;
     * every other kind treats the target as an AppBarLayout. Both branches return the incoming
     * insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            2 -> {
                val padding = target as InsetsPadding
                padding.insetLeft = insets.leftInset()
                padding.insetTop = insets.topInset()
                padding.insetRight = insets.rightInset()
                padding.applyInsets()
                return insets
            }
            else -> {
                val appBarLayout = target as AppBarLayout
                // Insets are stored only while the bar fits system windows, otherwise null, so a
                // bar that stops fitting clears old insets; the redraw flag and layout request run
                // only when the stored value actually changes.
                val newInsets: WindowInsetsData? = if (appBarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(appBarLayout.i, newInsets)) {
                    appBarLayout.i = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.x != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * Kind 7 forwards to an inner InstanceProvider and rejects a null result; kind 10 wraps the
     * holder's inner provider; kind 11 pairs the ScopedProvider target with the default strategy
     * after ProviderChecks.checkNotNull on it; any other kind returns target itself.
     */
    override fun provide(): Any? {
        return when (kind) {
            7 -> {
                (target as InstanceProvider).provide() as ProvidedInstance?
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            10 -> DelegateProvider((target as ProviderHolder).inner as ProviderHolder)
            11 -> {
                val strategy = ProviderDefaults.defaultStrategy
                ProviderChecks.checkNotNull(strategy)
                StrategyProvider(target as ScopedProvider, strategy)
            }
            else -> target
        }
    }

    /**
     * The caller fixes both role and object, e.g. a PrintStream for the print methods or a
     * ProviderHolder with kind 10.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 23 builds a k_2 with no application id; any other kind stores a lazy PreferencesLoader,
     * so preferences are read only when booleanPref, preferences or themeMode first access the
     * value.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> target = k_2(context, null)
            else -> target = lazy(PreferencesLoader(context, 0))
        }
    }

    /**
     * Fixed kind 4, which the view property returns as a MyTextView.
     */
    constructor(view: MyTextView, secondView: MyTextView) {
        kind = 4
        target = view
    }

    /**
     * Kind 0 keeps the source; the RecordBinder built from it with 7 is not stored, so only what
     * its constructor does takes effect.
     */
    constructor(source: RecordSource) {
        kind = 0
        target = source
        RecordBinder(source, 7)
    }

    /**
     * Kind 23 with an explicit application id, the target logFacebookEvent expects.
     */
    constructor(context: Context, applicationId: String?) {
        kind = 23
        target = k_2(context, applicationId)
    }

    /**
     * Kind 19: the ViewModelLookup built here is what createViewModel queries; extras default to
     * empty.
     */
    @JvmOverloads
    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultCreationExtras: CreationExtras = CreationExtras.Empty
    ) {
        kind = 19
        target = ViewModelLookup(store, factory, defaultCreationExtras)
    }

    /**
     * Owners offering defaults supply both factory and extras; any other owner gets
     * FallbackFactory with empty extras.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else FallbackFactory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * Kind 22 stores the access-token preferences from the SDK's application context, kind 29 a
     * RequestSource for createRequestHandler; any other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> target = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            29 -> target = RequestSource(7)
        }
    }

    /**
     * Kind 16; the unstable client needs close to release it, and a null result makes
     * queryProvider return null.
     */
    constructor(context: Context, uri: Uri) {
        kind = 16
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Extra keys and view codes put on the day-cell and title launch intents in
     * updateMonthlyWidget.
     */
    companion object {
        private const val DAY_CODE = "day_code"
        private const val VIEW_TO_OPEN = "view_to_open"
        private const val DAILY_VIEW = 5
        private const val MONTHLY_VIEW = 1
    }
}
