/*
 * Shows a scrolling list of events for a time window held in seconds in startSeconds and
 * endSeconds. loadEvents sets the window on the first load and hands the result to EventsCallback,
 * which calls showEvents. showEvents builds the list items and posts an EventsRunnable to the UI
 * thread. The binding built in onCreateView must exist before onResume, updateEvents or
 * onFetchEvents read it, and the internal fields let the callback and runnable classes update this
 * fragment.
 */
package app.calendar.events

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MultiModeHolder
import app.eventtypes.Adapter
import app.models.DetailedItem
import app.models.Item
import app.models.SectionItem
import app.ui.callbacks.ClickListener
import app.ui.callbacks.SwitchLambda
import app.ui.callbacks.DispatchRunnable
import app.ui.callbacks2.TimeUtils
import app.utils.FragmentCallback
import app.widget.EventQuery
import app.data.AppDataStore
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MyTextView
import org.joda.time.DateTime
import androidx.viewbinding.ViewBindings
import app.common.ComparisonUtils
import app.theme.ThemeColors
import app.utils.ViewUtils

class EventsFragment : BaseFragment(), FragmentCallback {
    /**
     * Stays false until the first query's callback sets it, and while false each loadEvents
     * recomputes the window from the current time.
     */
    internal var loaded = false
    internal var events: ArrayList<DetailedItem> = arrayListOf()
    internal var startSeconds: Long = 0
    internal var endSeconds: Long = 0
    internal var hasScrolled = false
    internal var pendingEvent: Item? = null
    internal var isRefreshPending = false

    internal lateinit var binding: MultiModeHolder
    private var themeEnabled: Boolean = false

    override val viewType = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(2131558579, container, false)

        // missingId holds the ID of the view being looked up, so the exception at the end names
        // the first view that was not found.
        var missingId = 2131362088
        val placeholder = ViewBindings.findChildViewById<MyTextView>(rootView, 2131362088)
        if (placeholder != null) {
            missingId = 2131362089
            val placeholderLink = ViewBindings.findChildViewById<TextView>(rootView, 2131362089)
            if (placeholderLink != null) {
                missingId = 2131362090
                val eventsList = ViewBindings.findChildViewById<MyRecyclerView>(rootView, 2131362090)
                if (eventsList != null) {
                    val layout = rootView as RelativeLayout
                    binding = MultiModeHolder(layout, placeholder, placeholderLink, eventsList, layout)
                    layout.background = ColorDrawable(ThemeColors.backgroundColor(requireActivity()))
                    (binding.quinary as RelativeLayout).id = (System.currentTimeMillis() % 100000).toInt()

                    (binding.tertiary as TextView).apply {
                        setTextColor(ThemeColors.textColor(context))
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

                        setOnClickListener(
                            ClickListener(
                                this@EventsFragment,
                                12,
                                this
                            )
                        )
                    }

                    com.facebook.appevents.g_2.n(requireActivity(), 2131953195)
                    // Records the theme in use so onResume can tell whether it changed while the
                    // fragment was paused.
                    themeEnabled = AppDataStore.getConfig(requireActivity()).isDarkTheme()

                    return binding.primary as RelativeLayout
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()

        loadEvents()

        val darkTheme = AppDataStore.getConfig(requireActivity()).isDarkTheme()
        // On a change, notifyDataSetChanged rebinds every visible row with the current setting.
        if (darkTheme != themeEnabled) {
            themeEnabled = darkTheme
            ((binding.quaternary as MyRecyclerView).adapter as? Adapter)?.notifyDataSetChanged()
        }
    }

    fun loadEvents() {
        if (!loaded) {
            // The default of 1440 minutes puts the start one day back; millis / 1000 gives
            // seconds, the same unit as endSeconds, which lies six months ahead.
            startSeconds = DateTime()
                .minusMinutes(
                    AppDataStore.getConfig(requireActivity()).prefs.getInt(
                        "display_past_events", 1440
                    )
                ).millis / 1000L
            endSeconds = DateTime().plusMonths(6).millis / 1000L
        }

        EventQuery.getEvents(
            AppDataStore.getEventQuery(requireActivity()),
            startSeconds,
            endSeconds,
            0L,
            null,
            EventsCallback(this, 1),
            28
        )
    }

    override fun refreshEvents() {
        loadEvents()
    }

    override fun getDateTime(): DateTime? {
        return null
    }

    override fun getTitle() = TimeUtils.getTitle()

    override fun hasScrolled(): Boolean { return hasScrolled }

    override fun updateEvents() {
        val listItems = AppDataStore.getEventListItems(
            requireActivity(),
            events,
            true,
            true
        )
        // Index of the first section header not marked past; -1 means none exists, and then the
        // list is not scrolled.
        val newSelectedEvent =
            listItems.indexOfFirst { it is SectionItem && !it.isPast }

        if (newSelectedEvent != -1) {
            ((binding.quaternary as MyRecyclerView).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(newSelectedEvent, 0)

            (binding.quaternary as MyRecyclerView).apply {
                // The flag is set before the pre-draw action is registered, so it is already true
                // when SwitchLambda runs after the scroll has been laid out.
                isRefreshPending = true
                ViewUtils.doOnPreDraw(this, SwitchLambda(this@EventsFragment, 13))
            }
        }
    }

    override fun onFetchEvents() {
        (binding.quaternary as MyRecyclerView).apply {
            // An empty list shows a toast and stops; otherwise the adapter flags are refreshed and
            // a DispatchRunnable is posted with a 1000 ms delay on the calling thread's looper.
            if (ViewUtils.isRecyclerEmpty(this)) {
                this@EventsFragment.context?.let { ComparisonUtils.toast(it, 2131952873, 0) }
                return
            } else {
                (adapter as? Adapter)?.refreshFlags()

                Handler().postDelayed(
                    DispatchRunnable(
                        this@EventsFragment,
                        10,
                        binding,
                    ),
                    1000L
                )
            }
        }
    }

    override fun onRefreshFromMenu() {
        loadEvents()
    }

    fun hostActivity() = activity

    override fun onFinish() {

    }

    internal fun showEvents(
        newEvents: ArrayList<DetailedItem>,
        i: Int,
        loaded: Boolean,
    ) {
        // Returns early once the fragment is detached, because requireActivity below throws when
        // there is no activity.
        if (context == null || activity == null) {
            return
        }

        events = newEvents
        // List items are built on the calling thread, and only the view update goes to the UI
        // thread; i selects the EventsRunnable mode: 0 for loads, and 2 or 1 for the merges from
        // EventsCallback kinds 2 and 3.
        val listItems = AppDataStore.getEventListItems(
            requireActivity(),
            events,
            true,
            true
        )
        activity?.runOnUiThread(
            EventsRunnable(
                this,
                loaded,
                listItems,
                i
            )
        )
    }
}
