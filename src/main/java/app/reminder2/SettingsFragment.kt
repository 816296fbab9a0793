/*
 * Shows a scrollable list of five option rows, each with its own click listener, on a themed
 * background. onCreateView inflates the layout, confirms that every row exists, builds the binding
 * and attaches the listeners. onResume then paints the scroll container and tints all five rows
 * with the current theme color, so it depends on onCreateView having completed.
 */
package app.reminder2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.binding.EventItem
import app.ui.callbacks.ViewClickListener
import app.tasks.ContextTask
import app.theme.ThemeColors
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.g_2

class SettingsFragment : BaseEventFragment() {

    lateinit var binding: EventItem

    /**
     * Does not call super, so the base class registers this fragment with EventBus in onStart
     * rather than here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558580, container, false)
        // Holds the ID being looked up; on a null lookup the exception below reports it, naming
        // the absent row.
        var missingId = 2131362780
        val option1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362780)
        if (option1 != null) {
            missingId = 2131362781
            val option2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362781)
            if (option2 != null) {
                missingId = 2131362782
                val option3 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362782)
                if (option3 != null) {
                    missingId = 2131362784
                    val option4 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362784)
                    if (option4 != null) {
                        missingId = 2131362787
                        val option5 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362787)
                        if (option5 != null) {
                            // The inflated root must be a NestedScrollView; any other root type
                            // makes this cast throw ClassCastException.
                            val scrollView = view as NestedScrollView
                            binding = EventItem(scrollView, option1, option2, option3, option4, option5, scrollView, 1)

                            g_2.n(requireContext(), 2131953188)

                            val context = requireContext()
                            lazy(ContextTask(context, 0))

                            // The first row gets a listener tied to this fragment, while the other
                            // four use OptionClickListener told apart by indexes 1 to 4.
                            val initialListener =
                                ViewClickListener(this, 24)
                            binding.optionA.setOnClickListener(initialListener)

                            // Variable names are offset by one from the rows: optionAListener goes
                            // on optionB, through to optionDListener on optionE.
                            val optionAListener =
                                OptionClickListener(1)

                            binding.optionB.setOnClickListener(optionAListener)

                            val optionBListener =
                                OptionClickListener(2)

                            binding.optionC.setOnClickListener(optionBListener)

                            val optionCListener =
                                OptionClickListener(3)

                            binding.optionD.setOnClickListener(optionCListener)

                            val optionDListener =
                                OptionClickListener(4)

                            binding.optionE.setOnClickListener(optionDListener)

                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        binding.scrollContainer.setBackgroundColor(
            ThemeColors.backgroundColor(requireContext())
        )

        // Every row gets the same tint, so the order of this list has no effect.
        arrayOf(
            binding.optionB,
            binding.optionC,
            binding.optionD,
            binding.optionA,
            binding.optionE
        ).forEach {
            it.backgroundTintList =
                ColorStateList.valueOf(
                    ThemeColors.tintColor(
                        requireContext()
                    )
                )
        }
    }
}
