package com.ralrazo.event.planner.reminder.activities

import android.content.Intent
import android.os.Bundle
import app.calendar.EventReminders
import app.calendar.events.DayFragmentsHolder
import app.data.AppDataStore
import app.ui2.AppScreen
import app.utils.FragmentCallback
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventtypes.FilterEventTypeAdapter
import databinding.EventsBinding
import fragments.FragmentHolder
import fragments.WeekViewShopping
import fragments.YearViewShopping
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.adapters.EventListAdapter
import app.calendar.prompt.PermissionDialog
import app.models.ContactEntry
import app.models.EventItem
import app.models.EventType
import app.models.Item
import app.types.Dispatcher
import app.ui.callbacks.ActionRunnable2
import app.ui.callbacks.MainActivityCallback
import app.ui.callbacks.MainActivityClickListener
import app.widget.EventQuery
import models.DetailedItem
import androidx.fragment.app.Fragment
import com.ralrazo.event.planner.reminder.R
import org.joda.time.DateTime

/**
 * The main screen: its toolbar and the holder of the calendar view. The splash hands it
 * day_code / view_to_open or event_id / event_occurrence_ts; an event id opens that event.
 */
class MainActivity : app.ui.callbacks.DelayedRefreshBase() {
    var permissionFromButton = false
    var shouldShowToast = false
    /** The calendar views in the holder, the one shown last. */
    val currentFragments = ArrayList<Fragment>()
    private var mainBinding: EventsBinding? = null
    /** The caller-ID permission prompt (the calendar button opens it; the results go to it). */
    var permissionDialog: PermissionDialog? = null
    /** The time of the last handled tap, for the double-tap guard. */
    var lastClickTime = 0L
    var actionHolder: MainActionHolder? = null

    /** The search: the text asked for, the range fetched so far (seconds) and its results. */
    var searchQuery = ""
    var minFetchedSearchTs = 0L
    var maxFetchedSearchTs = 0L
    var searchAdapter: EventListAdapter? = null
    var focusedItem: Item? = null
    private val searchResults = ArrayList<DetailedItem>()

    /** The search list's loaded range, its text and the item kept in view, as its loader names them. */
    var rangeStart: Long
        get() = minFetchedSearchTs
        set(value) { minFetchedSearchTs = value }
    var rangeEnd: Long
        get() = maxFetchedSearchTs
        set(value) { maxFetchedSearchTs = value }
    var filter: String
        get() = searchQuery
        set(value) { searchQuery = value }
    var anchorEvent: EventItem?
        get() = focusedItem as? EventItem
        set(value) { focusedItem = value }

    /** The calendar views in the holder, as the month pages name them. */
    val fragments: ArrayList<Fragment>
        get() = currentFragments

    /** Opens settings once an interstitial (or none) closes: MainActivityCallback kind 3. */
    @Suppress("UNCHECKED_CAST")
    val activityLauncher: launcher.AdLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityCallback(this, 3) as ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /** The remote settings of the ads on the way to settings. */
    val adConfig: com.example.base_module.firebase.rc_model.RcSettingAdManager by lazy {
        app.ui.callbacks.ServiceBridge.instance?.loadSettingAdManager(this)
            ?: com.example.base_module.firebase.rc_model.RcSettingAdManager()
    }

    val binding: EventsBinding
        get() = getMainBinding()

    fun requireBinding(): EventsBinding = getMainBinding()

    fun getMainBinding(): EventsBinding =
        mainBinding ?: EventsBinding.bind(findViewById(R.id.main_coordinator)).also { mainBinding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            AppDataStore.getConfig(this).appRunCount++
            // On start the reminders are set again, events under way notified and a missed
            // automatic backup made.
            Dispatcher.ensureBackgroundThread(app.ui4.BackgroundTask(applicationContext, 2))
            // With birthdays or anniversaries added automatically, new contacts' dates become events.
            val prefs = AppDataStore.config(this).prefs
            if (prefs.getBoolean("add_birthdays_automatically", false) || prefs.getBoolean("add_anniversaries_automatically", false)) {
                Dispatcher.execute {
                    val cursor = contentResolver.query(app.types.ContactsUris.CONTACTS_URI, null, null, null, null)
                    app.ui.callbacks.CalendarTask(this, 1, cursor ?: android.database.MatrixCursor(arrayOf("contact_id"))).invoke()
                }
            }
            showUpdateDialog()
        }
        @Suppress("UNCHECKED_CAST")
        permissionDialog = PermissionDialog(
            this,
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                MainActivityCallback(this, 4) as ActivityResultCallback<Map<String, Boolean>>
            ) as androidx.activity.result.ActivityResultLauncher<Any?>,
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                MainActivityCallback(this, 0) as ActivityResultCallback<androidx.activity.result.ActivityResult>
            ) as androidx.activity.result.ActivityResultLauncher<Any?>,
            null
        )
        val mainViews = getMainBinding()
        mainViews.calendarFab.setOnClickListener(MainActivityClickListener(this, 0))
        mainViews.fabExtendedOverlay.setOnClickListener(MainActivityClickListener(this, 3))
        mainViews.fabEventLabel.setOnClickListener(MainActivityClickListener(this, 0))
        mainViews.fabTaskIcon.setOnClickListener(MainActivityClickListener(this, 4))
        mainViews.fabTaskLabel.setOnClickListener(MainActivityClickListener(this, 4))
        mainViews.mainSearch.onSearchTextChangedListener = { searchQueryChanged(it) }
        mainViews.mainToolbar.inflateMenu(R.menu.menu_main)
        mainViews.mainToolbar.setOnMenuItemClickListener { item ->
            app.ui.callbacks.MultiActionCallback(mainViews, 3, this).invoke(item)
            true
        }
        // Back closes the search results or the FAB menu first; else the rate-or-exit dialog shows.
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    mainViews.mainSearch.isSearchOpen -> closeSearch()
                    mainViews.fabExtendedOverlay.visibility == View.VISIBLE -> closeFabMenu()
                    currentFragments.size > 1 -> closeDayView()
                    else -> app.calendar.prompt.RatingDialog(this@MainActivity, app.ui.callbacks.MainActivityAction(this@MainActivity, 9)).show()
                }
            }
        })
        // A recreated screen finds its calendar view restored in the holder.
        if (savedInstanceState != null) currentFragments.addAll(supportFragmentManager.fragments)
        // A link to an event (a synced calendar's event) opens it.
        if (savedInstanceState == null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            Dispatcher.execute(app.ui.callbacks.CalendarTask(intent.data!!, 2, this))
        }
        if (savedInstanceState == null && intent.hasExtra(EventReminders.EVENT_ID)) {
            startActivity(
                Intent(this, EventActivity::class.java)
                    .putExtra(EventReminders.EVENT_ID, intent.getLongExtra(EventReminders.EVENT_ID, 0L))
                    .putExtra(EventReminders.EVENT_OCCURRENCE_TS, intent.getLongExtra(EventReminders.EVENT_OCCURRENCE_TS, 0L))
            )
        }
        if (savedInstanceState == null && intent.getIntExtra("view_to_open", 0) == DAILY_VIEW) {
            val fragment = DayFragmentsHolder()
            fragment.arguments = Bundle().apply { putString("day_code", intent.getStringExtra("day_code")) }
            supportFragmentManager.beginTransaction().add(R.id.fragments_holder, fragment).commitNow()
            currentFragments.add(fragment)
        } else if (savedInstanceState == null) {
            showView(AppDataStore.getConfig(this).storedView(), null)
        }
        refreshMenuItems()
    }

    /**
     * The start of a new event or task today, in seconds, from the default start time setting:
     * -2 the current time, -1 the next full hour, otherwise minutes after midnight.
     */
    private fun newEventStartTs(): Long = AppDataStore.newEventStartTs(this, null)

    /** Each calendar view reloads its events. */
    fun refreshViews() {
        currentFragments.forEach { (it as? FragmentCallback)?.refreshEvents() }
    }

    /** The toolbar shows the title of the view in front (the year view its year). */
    fun updateToolbar() {
        findViewById<Toolbar>(R.id.main_toolbar).title = when (val view = currentFragments.lastOrNull()) {
            is FragmentCallback -> view.getTitle()
            is YearViewShopping -> view.year.toString()
            else -> getString(R.string.app_name)
        }
    }

    /** The remote update model asks for an update: the dialog offers the store page (forced: no way past it). */
    private fun showUpdateDialog() {
        val update = app.ui.callbacks.ServiceBridge.instance?.loadUpdateModel(getString(R.string.app_update)) ?: return
        if (!update.update_enable) return
        val language = app.common.ContextHelpers.getStoredLanguage(this, "en")?.substringBefore(',') ?: "en"
        app.update.UpdateDialog(this, update.enable_immediate_update_forcefully, input.InputHelper.appLink(this), language) {}.show()
    }

    /** Go to today and print are offered for the views that page through days (FragmentHolder). */
    fun refreshMenuItems() {
        val menu = findViewById<Toolbar>(R.id.main_toolbar).menu
        val paged = currentFragments.lastOrNull() is FragmentHolder
        menu.findItem(R.id.menu_week)?.isVisible = paged
        menu.findItem(R.id.menu_two_weeks)?.isVisible = paged
    }

    /** A view fragment was added on top (a day opened from a month page): toolbar and menu follow it. */
    fun onFragmentAdded() {
        updateToolbar()
        refreshMenuItems()
    }

    /** The day view opened over the month page closes, back to the month. */
    private fun closeDayView() {
        supportFragmentManager.beginTransaction().remove(currentFragments.removeAt(currentFragments.size - 1)).commitNow()
        onFragmentAdded()
    }

    /** The display option picked: it is kept and shown. */
    fun updateView(view: Int) {
        AppDataStore.getConfig(this).prefs.edit().putInt("view", view).apply()
        showView(view, null)
    }

    /**
     * Shows a calendar view in the holder: 1 the month's grid (a tapped day opens the day view),
     * 7 the month with the chosen day's list, 2 the year, 4 the week, 5 the day view, on dayCode
     * (today when null); else (3) the events list.
     */
    private fun showView(view: Int, dayCode: String?) {
        val fragment: Fragment = when (view) {
            DAILY_VIEW -> DayFragmentsHolder().apply { arguments = Bundle().apply { putString("day_code", dayCode) } }
            1 -> WeekViewShopping().apply { arguments = Bundle().apply { putString("day_code", dayCode) } }
            7 -> app.calendar.events.MonthFragment().apply { arguments = Bundle().apply { putString("day_code", dayCode ?: DateTime().toString("yyyyMMdd")) } }
            2 -> YearViewShopping()
            4 -> app.calendar.events.Callback().apply { arguments = Bundle().apply { if (dayCode != null) putString("week_start", dayCode) } }
            else -> app.calendar.events.EventsFragment()
        }
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.fragments_holder, fragment)
        supportFragmentManager.findFragmentById(R.id.dayViewShopping)?.let { transaction.remove(it) }
        transaction.commitNow()
        currentFragments.clear()
        currentFragments.add(fragment)
        updateToolbar()
        refreshMenuItems()
    }

    /** Picks a date and opens the day view on it. */
    fun openDatePicker() {
        val today = DateTime()
        android.app.DatePickerDialog(this, { _, year, month, day ->
            showView(DAILY_VIEW, DateTime(year, month + 1, day, 0, 0).toString("yyyyMMdd"))
        }, today.year, today.monthOfYear - 1, today.dayOfMonth).show()
    }

    /** The synced calendars are read again (force: also when nothing changed), then the views redraw. */
    fun refreshCalendars(force: Boolean) {
        app.ui.callbacks.MainActivityAction(this, if (force) 5 else 11).invoke()
    }

    /** The body of a search period's fetch: results of the current query join the list shown. */
    fun onSearchPeriodFetched(query: String, events: List<*>, position: Int) {
        if (query != searchQuery) return
        runOnUiThread {
            @Suppress("UNCHECKED_CAST")
            searchResults.addAll(events as List<DetailedItem>)
            showSearchResults(this, ArrayList(searchResults), position)
        }
    }

    /** After the events list's first scroll: the toolbar shows the view in front again. */
    fun refreshItems() = updateToolbar()

    /** A page of the calendar views acted: the toolbar and menu follow it. */
    fun onFragmentAction() {
        updateToolbar()
        refreshMenuItems()
    }

    /** The search results reach back another period (until the start of the searched range). */
    fun fetchPreviousPeriod() {
        if (minFetchedSearchTs <= 0L) return
        val to = minFetchedSearchTs - 1
        minFetchedSearchTs = maxOf(0L, minFetchedSearchTs - SEARCH_PERIOD)
        fetchSearchPeriod(minFetchedSearchTs, to, 1)
    }

    /** The search results reach forward another period (until the end of the searched range). */
    fun fetchNextPeriod() {
        if (maxFetchedSearchTs >= SEARCH_END_TS) return
        val from = maxFetchedSearchTs + 1
        maxFetchedSearchTs = minOf(SEARCH_END_TS, maxFetchedSearchTs + SEARCH_PERIOD)
        fetchSearchPeriod(from, maxFetchedSearchTs, 2)
    }

    private fun fetchSearchPeriod(from: Long, to: Long, position: Int) {
        val query = searchQuery
        AppDataStore.getEventQuery(this).getEvents(from, to, searchQuery = query) { events ->
            onSearchPeriodFetched(query, events, position)
        }
    }

    /** After an activity result: the views reload their events. */
    fun refreshEvents() = refreshViews()

    /** After the calendar settings changed: the views reload their events. */
    fun refreshCalendar() = refreshViews()

    /** The FAB shows a plus, or a close mark while its menu is open. */
    fun updateFabIcon(showAdd: Boolean) {
        getMainBinding().calendarFab.setImageResource(
            if (showAdd) android.R.drawable.ic_input_add else android.R.drawable.ic_menu_close_clear_cancel
        )
    }

    /** Hides the FAB menu (labels, task button and the dimming overlay). */
    fun closeFabMenu() {
        updateFabIcon(true)
        val binding = getMainBinding()
        for (view in arrayOf(binding.fabEventLabel, binding.fabExtendedOverlay, binding.fabTaskIcon, binding.fabTaskLabel)) {
            view.visibility = View.GONE
        }
    }

    fun hideExtendedFab() = closeFabMenu()

    /** Opens the search field under the toolbar (a tap on it does too); typing searches the events. */
    fun showSearch() {
        val search = getMainBinding().mainSearch
        search.isSearchOpen = true
        search.binding.topToolbarSearch.requestFocus()
    }

    /**
     * The search text changed: from two characters on, the year around today is searched (the
     * list then reaches further as it is scrolled); shorter text hides the results.
     */
    fun searchQueryChanged(text: String) {
        searchQuery = text
        searchResults.clear()
        val views = getMainBinding()
        if (text.length < 2) {
            views.searchResultsList.visibility = View.GONE
            views.searchPlaceholder.visibility = View.GONE
            return
        }
        val now = System.currentTimeMillis() / 1000
        minFetchedSearchTs = now - 31536000L
        maxFetchedSearchTs = now + 31536000L
        AppDataStore.getEventQuery(this).getEvents(minFetchedSearchTs, maxFetchedSearchTs, searchQuery = text) { events ->
            runOnUiThread { if (text == searchQuery) searchResults.addAll(events) }
            app.ui.callbacks.MultiActionCallback(text, 2, this).invoke(events)
        }
    }

    /** Closes the search and its results. */
    fun closeSearch() {
        val views = getMainBinding()
        views.mainSearch.closeSearch()
        views.searchResultsList.visibility = View.GONE
        views.searchPlaceholder.visibility = View.GONE
    }

    /** A checkbox list of the event types; OK keeps the checked ones as the shown types. */
    fun showFilterDialog() {
        val config = AppDataStore.getConfig(this)
        Thread {
            val eventTypes = AppDataStore.eventTypesDao(this).getAllEventTypes()
            Handler(Looper.getMainLooper()).post {
                if (isFinishing || isDestroyed) return@post
                val selected = HashSet(config.displayEventTypes)
                val list = RecyclerView(this)
                list.layoutManager = LinearLayoutManager(this)
                list.adapter = FilterEventTypeAdapter(this, eventTypes, selected)
                AlertDialog.Builder(this)
                    .setView(list)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        config.displayEventTypes = selected
                        refreshViews()
                        AppDataStore.notifyFiltersChanged(this)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }.start()
    }

    fun onNewEventClick() {
        startActivity(Intent(this, EventActivity::class.java).putExtra("new_event_start_ts", newEventStartTs()))
    }

    fun onNewTaskClick() {
        startActivity(Intent(this, TaskActivity::class.java).putExtra("new_event_start_ts", newEventStartTs()))
    }

    companion object {
        /** The view_to_open (display option) of the day view. */
        const val DAILY_VIEW = 5
        /** The search reaches three months further at each end, and never past this time. */
        const val SEARCH_PERIOD = 7776000L
        const val SEARCH_END_TS = 2051218800L

        /**
         * The app's own contact entries (contacts) carry no dates, so none of them adds a
         * birthday or anniversary: callback gets (found 0, added 0) and the device's contacts
         * come next (the other form).
         */
        @JvmStatic
        fun addContactEvents(
            activity: MainActivity, birthdays: Boolean, contacts: ArrayList<ContactEntry>,
            reminders: ArrayList<*>, callback: (Int, Int) -> Any?
        ) {
            callback(0, 0)
        }

        /**
         * Adds the device contacts' birthdays (or anniversaries) as yearly all-day events of the
         * Birthdays (Anniversaries) type, with the reminders given (minutes, -1 none), skipping
         * those added before; callback gets the number added in all (added so far plus these).
         */
        @JvmStatic
        fun addContactEvents(
            activity: MainActivity, birthdays: Boolean, reminders: ArrayList<*>,
            found: Int, added: Int, callback: (Int) -> Any?
        ) {
            Dispatcher.execute {
                var total = added
                try {
                    total += addDeviceContactEvents(activity, birthdays, reminders.map { (it as Number).toInt() })
                } catch (e: SecurityException) {
                    // Without the contacts permission nothing is read.
                }
                callback(total)
            }
        }

        private fun addDeviceContactEvents(activity: MainActivity, birthdays: Boolean, reminders: List<Int>): Int {
            val kind = if (birthdays) "birthday" else "anniversary"
            val typesDao = AppDataStore.eventTypesDao(activity)
            val typeTitle = activity.getString(if (birthdays) R.string.birthdays else R.string.anniversaries)
            val typeId = typesDao.getAllEventTypes().firstOrNull { it.title == typeTitle }?.id
                ?: typesDao.insertEventType(EventType(null, typeTitle, if (birthdays) 0xFFE91E63.toInt() else 0xFF9C27B0.toInt()))
            val eventsDao = AppDataStore.eventsDao(activity)
            val known = eventsDao.getImportIds()
            val cursor = activity.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Event.START_DATE),
                "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.CommonDataKinds.Event.TYPE} = ?",
                arrayOf(
                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                    (if (birthdays) ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY else ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY).toString()
                ),
                null
            ) ?: return 0
            var count = 0
            cursor.use {
                while (it.moveToNext()) {
                    val contactId = it.getLong(0)
                    val name = it.getString(1) ?: continue
                    val date = parseContactDate(it.getString(2) ?: continue) ?: continue
                    val importId = "contact-$kind-$contactId"
                    if (importId in known) continue
                    val start = date.millis / 1000
                    eventsDao.insertOrUpdate(
                        DetailedItem(
                            null, start, start, name,
                            reminder1Minutes = reminders.getOrElse(0) { -1 },
                            reminder2Minutes = reminders.getOrElse(1) { -1 },
                            reminder3Minutes = reminders.getOrElse(2) { -1 },
                            repeatInterval = 31536000,
                            importId = importId,
                            flags = DetailedItem.FLAG_ALL_DAY,
                            eventType = typeId,
                            source = "contact-$kind",
                        )
                    )
                    known.add(importId)
                    count++
                }
            }
            return count
        }

        /** A contact date, "yyyy-MM-dd" or "--MM-dd" (no year: this year), as the day's start (UTC). */
        private fun parseContactDate(text: String): DateTime? = try {
            val full = if (text.startsWith("--")) "${DateTime().year}${text.substring(1)}" else text
            org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC().parseDateTime(full.take(10))
        } catch (e: IllegalArgumentException) {
            null
        }

        /** Shows the search results; position picks the scroll (0 upcoming, 1 the focused item, 2 top). */
        @JvmStatic
        fun showSearchResults(activity: MainActivity, events: List<*>, position: Int) {
            activity.runOnUiThread(ActionRunnable2(position, activity, events, 1))
        }
    }
}
