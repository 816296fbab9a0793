/*
 * Shows tasks in a list built in code. onCreateView creates the list and its TasksHelper, and each
 * onResume reloads events and passes only the tasks to that helper.
 */
package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AppDataStore
import app.ui.callbacks.MultiActionListener
import com.example.base_module.views.MyRecyclerView
import helpers.TasksHelper
import org.joda.time.DateTime

/** The tasks view: the tasks from a month ago to a year ahead, through TasksHelper (MultiActionListener's last kind). */
open class TasksViewFragment : Fragment() {
    /**
     * Set in onCreateView, which runs before onResume, so the load callback always finds it set.
     */
    lateinit var helper: TasksHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = MyRecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        helper = TasksHelper(requireActivity(), list)
        return list
    }

    /**
     * Reloads on every resume, so tasks changed on other screens show when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // The window runs from a month before now to a year after now, in epoch seconds.
        val from = DateTime.now().minusMonths(1).millis / 1000
        val to = DateTime.now().plusYears(1).millis / 1000
        AppDataStore.getEventQuery(S()).getEvents(from, to) { events ->
            val tasks = ArrayList(events.filter { it.isTask() })
            // The tasks reach the helper on the UI thread, and nothing happens when the fragment
            // has no activity.
            activity?.runOnUiThread { MultiActionListener(helper, 29).invoke(tasks) }
        }
    }

    /** requireContext under its obfuscated name. */
    fun S(): Context = requireContext()
}
