/*
 * Builds a list view in code, then fills it once DetailedItemOwner has loaded the events in the
 * time window; the adapter is set only after the load reports back.
 */
package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.DetailedItemOwner
import app.adapters.EventListAdapter
import app.models.Item
import com.example.base_module.views.MyRecyclerView
import org.joda.time.DateTime

/** An overview of the next 30 days' events as list rows (DetailedItemOwner, MultiActionListener kind 7). */
open class OverviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = MyRecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        val owner = DetailedItemOwner(S())
        // The window starts at midnight today but ends at the current time 30 days on, both as
        // epoch seconds.
        owner.load(DateTime.now().withTimeAtStartOfDay().millis / 1000, DateTime.now().plusDays(30).millis / 1000) {
            // The adapter is set on the UI thread, and is skipped when the fragment no longer has
            // an activity.
            activity?.runOnUiThread {
                @Suppress("UNCHECKED_CAST")
                list.adapter = EventListAdapter(requireActivity(), owner.items as ArrayList<Item>, true, this, list) { }
            }
        }
        // The list is returned empty and gets its adapter only when the load finishes.
        return list
    }

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()
}
