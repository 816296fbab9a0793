/*
 * Holds an owner, a payload, an index and a kind so that one deferred step can be posted as a
 * Runnable and run later. run casts owner and payload to the types the chosen kind expects, so a
 * mismatched pairing only fails with ClassCastException when it runs. Kinds 0 and 2 open the same
 * color picker from two different activities, and kind 1 refreshes the main screen's search
 * results. Kinds 6 and the default hand an activity result or an intent-sender failure back to a
 * registry object. The index is reused by each kind for whatever number it needs, such as a
 * request code or a scroll mode.
 */
package app.ui.callbacks

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.contract.ActivityResultContracts
import app.adapters.EventListAdapter
import app.common.ComparisonUtils
import app.dialog.ColorPickerDialog
import app.helpers.AppDataStore
import app.models.EventItem
import app.models.EventType
import app.utils.ViewUtils
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import java.io.Serializable

/** Runs one of several deferred actions; [kind] selects which one. */
class ActionRunnable2(val index: Int, val owner: Any?, val payload: Any?, val kind: Int) : Runnable {

    /**
     * Secondary form that takes a Context and a Serializable and places them as owner and payload,
     * keeping the primary order of index, owner, payload and kind.
     */
    constructor(context: Context, serializable: Serializable, index: Int, kind: Int) : this(index, context, serializable, kind)

    override fun run() {
        when (kind) {
            0 -> {
                // Kinds 0 and 2 differ only in the activity type; the same index is passed both to
                // the dialog and to the ColorSelectedCallback.
                val activity = owner as EventActivity
                val event = payload as EventType
                val callback = ColorSelectedCallback(activity, index, event)
                ColorPickerDialog(activity, index, true, callback, 20)
            }

            1 -> {
                val mainActivity = owner as MainActivity
                val items = payload as List<*>
                // Exactly one of the results list and the placeholder is visible, and an empty
                // result shows the placeholder.
                ViewUtils.beVisibleIf(mainActivity.binding.searchResultsList, items.isNotEmpty())
                ViewUtils.beVisibleIf(mainActivity.binding.searchPlaceholder, items.isEmpty())

                val eventsList = AppDataStore.getEventListItems(mainActivity, items, true, true)
                val adapter = mainActivity.binding.searchResultsList.adapter
                // The first result set creates the adapter, stores it on the activity as
                // searchAdapter and installs the endless scroll handler; later sets only replace
                // the adapter's items, so the handler is attached once.
                if (adapter == null) {
                    val searchResultsList = mainActivity.binding.searchResultsList
                    val clickCallback = ItemClickCallback(mainActivity, 12)
                    mainActivity.searchAdapter = EventListAdapter(mainActivity, eventsList, true, mainActivity, searchResultsList, clickCallback)
                    mainActivity.binding.searchResultsList.adapter = mainActivity.searchAdapter
                    mainActivity.binding.searchResultsList.setEndlessScrollListener(EndlessScrollHandler(mainActivity, 0))
                } else {
                    (adapter as EventListAdapter).updateListItems(eventsList)
                    // Here index chooses how the refreshed list is positioned: 1 targets the
                    // activity's focusedItem, 2 calls j0 with 0 and a dimension, and any other
                    // value targets the first EventItem that is not a past event.
                    when (index) {
                        1 -> {
                            val position = eventsList.indexOfFirst { it == mainActivity.focusedItem }
                            // indexOfFirst returns -1 when no item matches, and in that case h0 is
                            // not called.
                            if (position != -1) {
                                mainActivity.binding.searchResultsList.h0(position)
                            }
                        }

                        2 -> {
                            mainActivity.binding.searchResultsList.j0(0, mainActivity.resources.getDimension(2131166193).toInt(), false)
                        }

                        else -> {
                            val position = eventsList.indexOfFirst { it is EventItem && !it.isPastEvent }
                            if (position != -1) {
                                mainActivity.binding.searchResultsList.h0(position)
                            }
                        }
                    }
                }
            }

            2 -> {
                val activity = owner as TaskActivity
                val event = payload as EventType
                val callback = ColorSelectedCallback(activity, index, event)
                ColorPickerDialog(activity, index, true, callback, 20)
            }

            // Passes index and payload on unchanged.
            3 -> {
                ((owner as P0.a_2).d as P0.c_2).e(index, payload)
            }

            4 -> {
                val context = owner as Context
                val str = payload as String
                ComparisonUtils.showToast(context, str, index)
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val positions = payload as Collection<Int>
                MaxAdPlacer.b(owner as MaxAdPlacer, index, positions)
            }

            6 -> {
                val registry = owner as f.k_2
                // Only the b field of the payload is delivered. The registry's a maps the index to
                // a string key, and when there is no key nothing happens.
                val result = (payload as E9.h_2).b
                val key = registry.a.get(index) as String?
                if (key != null) {
                    val entry = registry.e.get(key) as h.e_2?
                    if (entry?.a == null) {
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    } else {
                        val callback = entry.a!!
                        val wasLaunched = registry.d.remove(key)
                        if (wasLaunched) {
                            callback.g(result)
                        }
                    }
                }
            }

            else -> {
                val registry = owner as f.k_2
                val exception = payload as IntentSender.SendIntentException
                val requestCode = index
                // The failure is reported as a cancelled result for the same request code, with
                // the SendIntentException carried in the intent under the
                // StartIntentSenderForResult exception extra.
                val errorIntent = Intent().setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                    .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, exception)
                registry.a(requestCode, RESULT_CANCELED, errorIntent)
            }
        }
    }
}
