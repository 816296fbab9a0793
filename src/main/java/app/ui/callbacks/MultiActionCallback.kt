/*
 * Routes one-argument results from dialogs, pickers, menus, background queries and billing
 * responses to the screen or object that asked for them. Each instance is built with a kind that
 * selects one branch of invoke, plus an owner and an extra whose real types depend on that kind.
 * Branches often hand work on by posting ActionTask or ActivityTask objects through
 * ActivityDispatch, or by creating further ActivityCallback, MultiClickListener or
 * MultiActionListener instances with their own kind numbers. The three constructor values never
 * change, so one instance always serves one purpose.
 */
package app.ui.callbacks

import adapters.EventTypeAdapter
import app.ads.showInterstitialIfReady
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.support.v4.media.session.a_2
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import app.billing.BillingManager
import billing.GsonHolder
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel
import com.example.base_module.views.MyScrollView
import com.example.base_module.views.MySeekBar
import com.google.android.gms.internal.ads.sl
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.material.textfield.TextInputEditText
import app.folders.Component
import app.binding.DualRecyclerBinding
import app.binding.EventBinding as EventTypeBinding
import databinding.EventsBinding
import app.binding.LinearImageInputBinding
import app.widget.EventQuery
import dialogs.EventsSelector
import dialogs.ProductFilter
import app.widget.ProductParamsBuilder
import app.storage.DocumentUtils
import eventtypes.DialogClickListener
import app.calendar.prompt.SignalCollector as SelectionClickListener
import app.calendar.prompt.SignalCollector
import app.calendar.prompt.BirthdayDialog
import extensions.HostStore
import fragments.FragmentHolder
import app.fragments.WeekViewHost as WeekState
import app.types.AppConfig
import app.ui.callbacks2.BackupResult
import app.core.MultiModeHolder
import input.InputHelper
import items.DisplayOption
import items.DocumentBrowseStateHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.language.LanguageAdapter
import views.ViewExtensions as ViewUtils
import app.utils.AppUtils
import models.CalendarInfo
import models.ContactEntry
import models.EventType
import network.NetworkUtils
import app.billing.model.BillingDataModel
import app.billing.model.OneTimePurchaseOfferDetailsModel
import app.billing.model.PaywallModel
import app.billing.model.IntroductoryDetails
import app.billing.model.ProductDetailsModel
import app.billing.model.SubscriptionOfferDetailsModel
import permissions.PromptDialog
import app.dialog.DocumentBrowseState
import pickers.DocumentBrowseStateDialog
import pickers.TimePeriodPicker
import prefs.AdsUtils
import prompts.DialogPrompt
import app.ui2.AppScreen
import settings.SettingsHelper
import state.BillingState
import app.common.DialogUtils as DialogBuilder
import threading.ActivityDispatch
import app.common.ComparisonUtils
import java.io.File
import java.io.OutputStream
import java.util.concurrent.CancellationException

/**
 * Every branch casts owner, extra and value to the types its kind expects, so a mismatched
 * combination fails with ClassCastException at invoke time rather than at construction; the
 * generic list and lambda casts are unchecked, which this annotation silences.
 */
@Suppress("UNCHECKED_CAST")
class MultiActionCallback(
    val owner: Any?,
    val kind: Int,
    val extra: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The kind chosen at construction decides the branch; any kind outside 0 to 24 falls through
     * to the final branch.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Handles a calendar chosen on the event screen, where value is the chosen calendar id
            // and extra is the list of known calendars.
            0 -> {
                val idx = (value as Number).toInt()
                val activity = owner as EventActivity
                // The check reads the previous selection before it is overwritten below, so the
                // last-used local event type is restored only when moving from a non-zero calendar
                // to id 0.
                if (activity.selectedCalendarId != 0 && idx == 0) {
                    activity.localEventTypeId = HostStore.getConfig(activity).lastUsedLocalEventTypeId()
                    ActivityDispatch.post(ActivityTask(activity, 13))
                }
                activity.calendarChanged = true
                // Marked changed and stored both on the activity and in config, so the next event
                // screen starts with this calendar.
                activity.selectedCalendarId = idx
                HostStore.getConfig(activity).saveLastUsedCaldavCalendarId(idx)
                val list = extra as List<CalendarInfo>
                // Yields null when no calendar in extra has this id, and that null is passed on to
                // updateCalendarInfo.
                val cal = list.firstOrNull { it.id == idx }
                // The five view refreshes run after the state above is set, so each sees the new
                // calendar.
                activity.updateCalendarInfo(cal)
                activity.updateCalendarViews()
                activity.updateReminderViews()
                activity.updateAttendeeViews()
                activity.updateAvailabilityViews()
            }
            // Value is a list of local accounts; a short toast appears first, then the work moves
            // to an ActionTask of kind 1 together with extra.
            1 -> {
                val localAccounts = value as ArrayList<*>
                val activity = owner as MainActivity
                ComparisonUtils.showToast(activity, 2131952520, Toast.LENGTH_SHORT)
                ActivityDispatch.post(ActionTask(activity, extra, localAccounts, 1))
            }
            // Receives search results; owner is the query text captured when the search was
            // started.
            2 -> {
                val events = value as ArrayList<*>
                val query = owner as String?
                val activity = extra as MainActivity
                // Results for a query the user has since replaced are dropped, so a late response
                // cannot overwrite newer results.
                if (query == activity.searchQuery) {
                    MainActivity.showSearchResults(activity, events, 0)
                    // Fewer than 30 hits triggers a second search over the wider range; 30 or more
                    // keeps the first result set only.
                    if (events.size < 30) {
                        // Search again over the whole fixed time range
                        activity.minFetchedSearchTs = 0L
                        // The bounds are written to the activity first and read back below, so
                        // later paging code sees the same range this request uses.
                        activity.maxFetchedSearchTs = 2051218800L
                        val eventQuery = HostStore.getEventQuery(activity)
                        val start = activity.minFetchedSearchTs
                        val end = activity.maxFetchedSearchTs
                        val cb = ActivityCallback(activity, 8)
                        // The widened results come back through ActivityCallback kind 8, not
                        // through this branch.
                        EventQuery.getEvents(eventQuery, start, end, 0L, query, cb, 12)
                    }
                }
            }
            // Handles a toolbar menu click; owner is the screen binding and extra the main
            // activity.
            3 -> {
                val event = value as MenuItem
                val binding = owner as EventsBinding
                val vis = ViewUtils.isVisible(binding.fabExtendedOverlay)
                val activity = extra as MainActivity
                // An open extended action button is closed before any menu action runs, so the
                // overlay never stays over a dialog or a new screen.
                if (vis) activity.hideExtendedFab()
                val itemId: Int = event.itemId
                val act = activity
                when (itemId) {
                    R.id.filter -> {
                        com.facebook.appevents.g_2.m(act, 2131952501)
                        // The first argument of each option is its stored id, and the list order
                        // differs from the id order; storedView is matched against those ids to
                        // preselect an entry.
                        val p1 = DisplayOption(5, activity.getString(2131952165), null, 12)
                        val p2 = DisplayOption(4, activity.getString(2131953594), null, 12)
                        val p3 = DisplayOption(1, activity.getString(2131952754), null, 12)
                        val p4 = DisplayOption(7, activity.getString(2131952753), null, 12)
                        val p5 = DisplayOption(2, activity.getString(2131953650), null, 12)
                        val p6 = DisplayOption(3, activity.getString(2131953291), null, 12)
                        val list = arrayListOf(p1, p2, p3, p4, p5, p6)
                        val selected = HostStore.getConfig(act).storedView()
                        val cb = ActivityCallback(act, 13)
                        // The chosen option is delivered to ActivityCallback kind 13.
                        DocumentBrowseStateDialog(act, list, selected, false, null, cb, 0x38)
                    }
                    R.id.menu_week -> {
                        com.facebook.appevents.g_2.m(act, 2131952505)
                        // Acts on the fragment at the end of currentFragments, which must be
                        // non-empty and hold a FragmentHolder.
                        val fragment = activity.currentFragments.last() as FragmentHolder
                        fragment.goToToday()
                    }
                    R.id.menu_month -> {
                        com.facebook.appevents.g_2.m(act, 2131952504)
                        activity.openDatePicker()
                    }
                    R.id.menu_two_weeks -> {
                        com.facebook.appevents.g_2.m(act, 2131952507)
                        val fragment = activity.currentFragments.last() as FragmentHolder
                        fragment.printView()
                    }
                    R.id.menu_visible_events -> {
                        com.facebook.appevents.g_2.m(act, 2131952503)
                        val set = HostStore.getConfig(act).displayEventTypes
                        val setBySelection = ActivityCallback(act, 11)
                        // The stored set of displayed event types is passed in as the starting
                        // selection; the new selection comes back through ActivityCallback kind
                        // 11.
                        EventsSelector(act, set, setBySelection)
                    }
                    R.id.other_events -> {
                        com.facebook.appevents.g_2.m(act, 2131952508)
                        activity.refreshCalendars(true)
                    }
                    R.id.refresh_caldav_calendars -> {
                        com.facebook.appevents.g_2.m(act, 2131952500)
                        val caldavCalendarIds = NetworkUtils.getSelectionItems(act)
                        val callback = ActivityCallback(act, 2)
                        // Starts with option 0 preselected; the pick goes to ActivityCallback kind
                        // 2.
                        DocumentBrowseStateDialog(act, caldavCalendarIds, 0, false, null, callback, 0x3c)
                    }
                    R.id.refresh_exchange_calendars -> {
                        com.facebook.appevents.g_2.m(act, 2131952499)
                        // The anniversaries' reminders and whether they are added automatically come first.
                        BirthdayDialog(act, 2) {
                            // Permission request 5 is made only after the dialog's lambda runs,
                            // and its outcome is handled by ActivityCallback kind 19.
                            activity.handlePermission(5, ActivityCallback(act, 19))
                        }
                    }
                    R.id.refresh_birthdays -> {
                        com.facebook.appevents.g_2.m(act, 2131952498)
                        // Same flow as the branch above with dialog mode 1, but the permission
                        // outcome goes to ActivityCallback kind 16.
                        BirthdayDialog(act, 1) {
                            activity.handlePermission(5, ActivityCallback(act, 16))
                        }
                    }
                    R.id.export_events -> {
                        com.facebook.appevents.g_2.m(act, 2131952506)
                        SettingsHelper.openLink(act, InputHelper.appLink(act))
                    }
                    R.id.set_language -> {
                        com.facebook.appevents.g_2.m(act, 2131952509)
                        SettingsHelper.onSettingsClicked(act)
                        val adId = act.getString(2131951698)
                        val launcher = activity.activityLauncher
                        val interstitialEnabled = activity.adConfig.settingInterstitialEnabled
                        // The settings screen opens through the activity launcher, possibly after
                        // an interstitial when the ad config enables it; the launch result is
                        // handled by ActivityResultCallback kind 0.
                        showInterstitialIfReady(act, adId, interstitialEnabled, ActivityResultCallback(act, 0), launcher)
                    }
                    R.id.settings -> {
                        com.facebook.appevents.g_2.m(act, 2131952497)
                        SettingsHelper.onFeedbackClicked(activity)
                        val link = act.getString(2131951860)
                        AppUtils.launchUrl(act, link)
                    }
                }
            }
            // Value arrives in seconds and is turned into whole minutes by integer division, so
            // 3600 gives 60 and 90 gives 1.
            4 -> {
                val minutes = (value as Number).toInt() / 60
                val holder = owner as Ref.IntRef
                // The minutes go into the shared IntRef as well, so the caller that created it can
                // read the picked value later.
                holder.element = minutes
                val act = extra as SettingsActivity
                val prefs = HostStore.getConfig(act).prefs
                AdsUtils.putInt(prefs, "display_past_events", minutes)
                val pastEventsView = act.binding.displayPastEventsValue
                // Zero minutes shows a fixed string; any other value is shown in formatted
                // minutes.
                val text = if (minutes == 0) act.getString(2131952846)
                            else ComparisonUtils.formatMinutes(act, minutes, false)
                pastEventsView.text = text
            }
            // The output stream and the selected ids are handed to ActionTask kind 2, so the
            // writing happens off this callback.
            5 -> {
                val out = value as OutputStream
                val act = owner as SettingsActivity
                val selectedIds = extra as ArrayList<*>
                ActivityDispatch.post(ActionTask(act, selectedIds, out, 2))
            }
            // Value tells whether a permission was granted; extra is the action to run afterwards.
            6 -> {
                val granted = value as Boolean
                val holder = owner as Activity
                if (granted) {
                    val enabled = BillingState(holder).isEnabled()
                    val release = extra as () -> Unit
                    // When BillingState reports enabled, the action runs at once; otherwise a
                    // prompt appears and the action is wrapped in ActionCallbackWrapper kind 0 for
                    // that prompt's response.
                    if (enabled) {
                        release.invoke()
                    } else {
                        val cancelCallback = ActionCallbackWrapper(release, 0)
                        DialogPrompt(holder, null, 2131952905, 2131952926, 0, cancelCallback, 98)
                    }
                } else {
                    // A refused permission leads to an explanation dialog whose response goes to
                    // ActivityPromptCallback kind 1.
                    val notNowCallback = ActivityPromptCallback(holder, 1)
                    PromptDialog(holder, 2131951840, notNowCallback)
                }
            }
            // Turns received product records into PaywallModel entries in the manager's shared
            // products list, one entry for each subscription offer.
            7 -> {
                val receivedProducts = value as List<U1.j_2>
                val manager = owner as BillingManager
                // The list belongs to the manager and is changed in place, so entries from earlier
                // responses stay and later ones add to them.
                val products = manager.products
                for (product in receivedProducts) {
                    val productId = product.c
                    val name = product.f
                    val description = product.g
                    val title = product.e
                    // Serialized once per product and shared by every offer of that product.
                    val oneTimeOfferJson = GsonHolder.gson.toJson(product.a())
                    val subscriptionOfferDetails = product.j
                    // Products without subscription offers add no entries.
                    if (subscriptionOfferDetails != null) {
                        for (offer in subscriptionOfferDetails) {
                            offer as U1.i_2
                            val offerJson = GsonHolder.gson.toJson(offer)
                            val offerToken = offer.c
                            val basePlanId = offer.a
                            val offerTags = offer.e
                            val pricingPhases = offer.d.a
                            var formattedPrice: String? = null
                            var currencyCode: String? = null
                            var priceMicros: Long? = null
                            var recurrenceMode: Int? = null
                            var billingCycleCount: Int? = null
                            var days: Float? = null
                            var billingPeriod: String? = null
                            var periodType: String? = null
                            var cycle: String? = null
                            var pricePerDay: Float? = null
                            var freeTrialPlan: IntroductoryDetails? = null

                            // Exactly one pricing phase fills the regular price fields; two phases
                            // also fill a trial plan; any other count leaves all price fields and
                            // the trial plan null.
                            if (pricingPhases.size == 1) {
                                val pp = pricingPhases[0] as U1.g_2
                                formattedPrice = pp.a
                                val micros = pp.b
                                priceMicros = micros
                                recurrenceMode = pp.f
                                billingCycleCount = pp.e
                                billingPeriod = pp.d
                                // parseBillingPeriod runs once for each field it supplies, so the
                                // same period string is parsed three times.
                                days = BillingManager.parseBillingPeriod(billingPeriod).days as Float?
                                periodType = BillingManager.parseBillingPeriod(billingPeriod).periodType as String?
                                cycle = BillingManager.parseBillingPeriod(billingPeriod).cycle as String?
                                pricePerDay = micros.toFloat() / 1000000 / days!!
                                currencyCode = pp.c
                            } else if (pricingPhases.size == 2) {
                                // The first of two phases is kept as a separate plan
                                val firstPhase = pricingPhases[0] as U1.g_2
                                val plan = IntroductoryDetails()
                                plan.formattedPrice = firstPhase.a
                                val firstMicros = firstPhase.b
                                // The flag is true only when the first phase costs something, so a
                                // free first phase leaves it false.
                                plan.isIntroductoryOfferAvailable = firstMicros != 0L
                                plan.priceCurrencyCode = firstPhase.c
                                val firstPeriod = firstPhase.d
                                plan.billingPeriodOriginal = firstPeriod
                                plan.priceAmountMicros = firstMicros
                                plan.recurrenceMode = firstPhase.f
                                plan.billingCycleCount = firstPhase.e
                                plan.trialPeriodType = BillingManager.parseBillingPeriod(firstPeriod).periodType as String?
                                plan.freeTrialPeriod = BillingManager.parseBillingPeriod(firstPeriod).cycle as String?
                                plan.freeTrialInDays = BillingManager.parseBillingPeriod(firstPeriod).days as Float?
                                plan.pricePerDay = plan.priceAmountMicros!!.toFloat() / 1000000 / plan.freeTrialInDays!!
                                freeTrialPlan = plan

                                // The second phase supplies the regular price, in the same way as
                                // the single-phase case.
                                val secondPhase = pricingPhases[1] as U1.g_2
                                formattedPrice = secondPhase.a
                                val micros = secondPhase.b
                                priceMicros = micros
                                recurrenceMode = secondPhase.f
                                billingCycleCount = secondPhase.e
                                billingPeriod = secondPhase.d
                                days = BillingManager.parseBillingPeriod(billingPeriod).days as Float?
                                cycle = BillingManager.parseBillingPeriod(billingPeriod).cycle as String?
                                periodType = BillingManager.parseBillingPeriod(billingPeriod).periodType as String?
                                pricePerDay = micros.toFloat() / 1000000 / days!!
                                currencyCode = secondPhase.c
                            }
                            // The whole product record is stored as JSON in each offer's model, so
                            // a later step can rebuild it without the original object.
                            val productJson = GsonHolder.gson.toJson(product)
                            val productsModelData = ProductDetailsModel(
                                productId, "subs", basePlanId, title, description, name, productJson
                            )
                            val pricingPlan = BillingDataModel(
                                billingCycleCount, days, billingPeriod, periodType, cycle, pricePerDay
                            )
                            val offerDetailsModel = SubscriptionOfferDetailsModel(
                                offerJson, offerToken, offer.b, ArrayList(offerTags),
                                formattedPrice, currencyCode, priceMicros, recurrenceMode
                            )
                            // The one-time offer model carries only the JSON; its other fields
                            // stay null.
                            val oneTimeOffer = OneTimePurchaseOfferDetailsModel(oneTimeOfferJson, null, null, null)
                            val model = PaywallModel(
                                productsModelData, offerDetailsModel, oneTimeOffer, pricingPlan, freeTrialPlan
                            )
                            // Skip offers whose product id and base plan are already listed
                            if (!products.any {
                                    it.productDetailsModel?.purchaseProductId == model.productDetailsModel?.purchaseProductId &&
                                        it.productDetailsModel?.subscriptionPlanId == model.productDetailsModel?.subscriptionPlanId
                                }) {
                                // Product id and plan id together form the key, so repeated
                                // responses add no duplicate offers.
                                products.add(model)
                            }
                        }
                    }
                }
                // The optional callback learns whether the shared list holds anything, including
                // entries added by earlier calls.
                val isProductsHaveData = extra as ((Boolean) -> Unit)?
                isProductsHaveData?.invoke(products.isNotEmpty())
            }
            // Value is the index of the tapped language row; extra is the list shown in that row
            // order.
            8 -> {
                val i = (value as Number).toInt()
                val activity = owner as AppLanguageActivity
                val adapter = activity.adapter
                // With no adapter attached yet, the tap changes nothing.
                if (adapter != null) {
                    val languages = extra as ArrayList<*>
                    adapter.selectedLanguage = languages[i] as AppLanguageModel
                    // A full refresh redraws every row, so the old and new selection marks both
                    // update.
                    adapter.notifyDataSetChanged()
                }
            }
            // The picked colour is written into the listener's event type before updateColor runs,
            // so the preview shows the new colour.
            9 -> {
                val color = (value as Number).toInt()
                val listener = owner as SelectionClickListener
                val eventType = listener.eventType as EventType
                eventType.color = color
                val binding = extra as LinearImageInputBinding
                val typeColor = binding.imageView
                listener.updateColor(typeColor)
            }
            // Value is the chosen event type, whose id must be set; both its id and its calendar
            // id go to the collector and into config as last-used values.
            10 -> {
                val eventType = value as EventType
                val collector = owner as SignalCollector
                collector.eventTypeId = eventType.id!!
                val caldavCalendarId = eventType.caldavCalendarId
                collector.caldavCalendarId = caldavCalendarId

                val config = collector.config as AppConfig
                config.saveLastUsedLocalEventTypeId(eventType.id!!)
                config.saveLastUsedCaldavCalendarId(caldavCalendarId)

                val binding = extra as EventTypeBinding
                // The view update is posted as ActivityTask2 kind 12 with the binding.
                ActivityDispatch.post(ActivityTask2(collector, 12, binding))
            }
            // Runs once the dialog has been shown, which is when getButton can return the positive
            // button (id -1).
            11 -> {
                val dialog = value as AlertDialog
                val holder = owner as MultiModeHolder
                DialogBuilder.setupDialog(dialog, holder.activity as Activity)
                val positiveButton = dialog.getButton(-1)
                val callback = extra as () -> Unit
                // Replacing the button's listener after show takes the place of the default click
                // handling, so the dialog stays open until MultiClickListener kind 4 closes it.
                positiveButton.setOnClickListener(MultiClickListener(holder, dialog, callback, 4))
            }
            // Builds the event-type selection dialog once the list of items has arrived.
            12 -> {
                val items = value as ArrayList<*>
                val selector = owner as EventsSelector
                // The binding is a Lazy, so the first access creates it and later accesses reuse
                // the same views.
                val recyclerBinding = (selector.binding as Lazy<*>).value as DualRecyclerBinding
                val list = recyclerBinding.recyclerOne

                val activity = selector.activity as Activity
                val selectedIds = extra as Set<*>

                // Rows are marked from the selected ids passed in extra.
                list.setAdapter(EventTypeAdapter(activity, items, selectedIds))

                val builder = SettingsHelper.getAlertDialogBuilder(activity)

                builder.k(2131952926, DialogClickListener(selector, 8))
                builder.j(2131952033, null)

                val root = ((selector.binding as Lazy<*>).value as DualRecyclerBinding).c()

                val onDialogReady = MultiActionListener(selector, 20)
                // The dialog is built around the binding's root view, and MultiActionListener kind
                // 20 is told when it is ready.
                SettingsHelper.setupDialogStuff(selector.activity as Activity, root, builder, 0, null, false, onDialogReady, 28)
            }
            // Only a successful export goes on; any other result is ignored.
            13 -> {
                val result = value as BackupResult
                if (result == BackupResult.EXPORT_OK) {
                    val exportFile = extra as File
                    val path = exportFile.absolutePath
                    val screen = owner as AppScreen
                    // The absolute path of the exported file goes to an ActionTask on the screen.
                    ActivityDispatch.post(ActionTask(screen, path))
                }
            }
            // The value -1 stands for a custom choice; any other value must be an Int and goes
            // straight to the callback.
            14 -> {
                val isCustom = value == -1
                val callback = extra as (Int) -> Unit
                if (isCustom) {
                    // For a custom choice a selector opens, and its result reaches the same
                    // callback through ListCallbackLambda kind 3.
                    val listCallback = ListCallbackLambda(3, callback)
                    val activity = owner as Activity
                    EventsSelector(activity, listCallback)
                } else {
                    callback.invoke(value as Int)
                }
            }
            // A picked value of 0 moves the seek bar to 1 first; the stored value is then read
            // from the bar, not from the picked number.
            15 -> {
                val days = (value as Number).toInt()
                val seekBar = owner as MySeekBar
                if (days == 0) {
                    seekBar.progress = 1
                }
                val optValue = seekBar.progress
                val weekState = extra as WeekState
                val prefs = HostStore.getConfig(weekState.requireHostContext()).prefs
                // The preference is written before the view is updated and its events reloaded, so
                // the reload uses the new day count.
                prefs.edit().putInt("weekly_view_days", optValue).apply()
                weekState.updateWeeklyViewDays(optValue)
                weekState.refreshEvents()
            }
            // Converts one attendee row of the cursor into a ContactEntry and appends it to the
            // list in extra.
            16 -> {
                val cursor = value as Cursor
                // Missing name or email values become empty strings, so the owner comparison below
                // never compares against null.
                val attendeeName = a_2.m(cursor, "attendeeName") ?: ""
                val attendeeEmail = a_2.m(cursor, "attendeeEmail") ?: ""
                val attendeeStatus = a_2.d(cursor, "attendeeStatus")
                val rel = a_2.d(cursor, "attendeeRelationship")
                // The attendee counts as owner when their email matches the owner email of the
                // calendar passed as owner.
                val isOwner = attendeeEmail == (owner as CalendarInfo).ownerEmail
                val photoUri = ""
                // Every entry gets id 0 and an empty photo uri.
                val person = ContactEntry(0, attendeeName, attendeeEmail, attendeeStatus, photoUri, isOwner, rel)
                (extra as ArrayList<ContactEntry>).add(person)
            }
            // Value is a failure or null; cancellation, any other error and success each get their
            // own branch.
            17 -> {
                val error = value as Throwable?
                val completer = owner as E.i_2
                // In each branch the same flag is set, and the three fields are cleared only when
                // the call on the future returns true.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.c.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.c.i(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // On success the value is taken from extra and passed on to the future.
                    val result = (extra as n9.A_2).c()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.c.h(result)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            // The shown dialog is stored on the builder so later code can reach it, then styled
            // for the activity.
            18 -> {
                val dialog = value as AlertDialog
                val builder = owner as ProductParamsBuilder
                builder.dialog = dialog
                val activity = extra as Activity
                DialogBuilder.setupDialog(dialog, activity)
            }
            // Styles the shown dialog, opens the keyboard on the text field, and hands positive
            // clicks to MultiClickListener kind 6 so the dialog does not close by itself.
            19 -> {
                val dialog = value as AlertDialog
                val component = owner as Component
                DialogBuilder.setupDialog(dialog, component.activity as AppScreen)
                val extraBinding = extra as sl
                val folderName = extraBinding.d as TextInputEditText
                InputHelper.showKeyboard(dialog, folderName)
                dialog.getButton(-1).setOnClickListener(MultiClickListener(extraBinding, component, dialog, 6))
            }
            // Only a confirmed choice moves the browse state to the holder's path and reloads its
            // items.
            20 -> {
                val confirmed = value as Boolean
                if (confirmed) {
                    val path = (extra as DocumentBrowseStateHolder).path
                    val browseState = owner as DocumentBrowseState
                    browseState.currentPath = path
                    browseState.refreshItems()
                }
            }
            // Maps the selected tab to a pager page by comparing its text with two resource
            // strings: a match with the first gives page 0, with the second page 1, and any other
            // text page 2.
            21 -> {
                val tab = value as TabLayout.Tab
                val picker = owner as TimePeriodPicker
                val viewPager = picker.viewPager
                val tabText = tab.text.toString()
                val filter = extra as ProductFilter
                val currentPageIndex = if (tabText == (filter.scrollView as MyScrollView).context.resources.getString(2131952959)) 0 else if (tab.text.toString() == (filter.scrollView as MyScrollView).context.resources.getString(2131952983)) 1 else 2
                viewPager.setCurrentItem(currentPageIndex)
                // The tabs are updated after the page changes, so they follow the new page.
                TimePeriodPicker.updateTabs(picker)
            }
            // Same pattern as the builder case: the dialog is stored on the holder, then styled.
            22 -> {
                val dialog = value as AlertDialog
                val holder = owner as I1_2
                holder.d = dialog
                val activity = extra as Activity
                DialogBuilder.setupDialog(dialog, activity)
            }
            // Once ready, asks the system to pick a document tree, starting at the backup folder
            // when an initial uri can be built.
            23 -> {
                val isReady = value as Boolean
                if (isReady) {
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                    val screen = owner as AppScreen
                    val backupFolderPath = extra as String
                    intent.putExtra("android.provider.extra.INITIAL_URI", DocumentUtils.getInitialTreeUri(screen, backupFolderPath))
                    // After a successful start the method returns, so the retry below runs only
                    // when this first start throws.
                    try {
                        screen.startActivityForResult(intent, 1000)
                        // The pending path is set only after the start succeeded, so a failed
                        // launch leaves it unchanged.
                        screen.pendingTreePath = backupFolderPath
                        return
                    } catch (e: Exception) {
                        // The retry adds a wildcard type to the same intent.
                        intent.type = "*/*"
                    }
                    try {
                        screen.startActivityForResult(intent, 1000)
                        screen.pendingTreePath = backupFolderPath
                    } catch (unused: ActivityNotFoundException) {
                        ComparisonUtils.showToast(screen, 2131953370, Toast.LENGTH_LONG)
                    } catch (unused2: Exception) {
                        ComparisonUtils.showToast(screen, 2131953532, Toast.LENGTH_SHORT)
                    }
                }
            }
            // A result code of -1, Activity.RESULT_OK, forwards the returned data to the login
            // client; any other code closes the activity.
            24 -> {
                val result = value as ActivityResult
                val resultCode = result.resultCode
                if (resultCode == -1) {
                    val loginClient = (owner as com.facebook.login.u_2).c0()
                    com.facebook.internal.f_2.j()
                    loginClient.j(com.facebook.n_2.j, resultCode, result.data)
                } else {
                    val activity = extra as FragmentActivity
                    activity.finish()
                }
            }
            else -> {
                (owner as o9.c_2).d.removeCallbacks(extra as Runnable)
            }
        }
    }
}
