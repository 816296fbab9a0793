/*
 * Shows a time-of-day greeting with a matching image on a themed card layout. onCreateView
 * inflates the layout, checks that each required child view exists and packs them into the
 * binding, and only then sets the greeting and the card's click listener. onResume repaints the
 * text, the container and both cards with the current theme colors, so it relies on binding having
 * been set by a successful onCreateView.
 */
package app.reminder2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.QuoteBinding
import app.tasks.ContextTask
import app.theme.ThemeColors
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.g_2
import org.joda.time.LocalTime

class QuoteFragment : BaseEventFragment() {

    /**
     * Set only when onCreateView finds every required view; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuoteBinding

    private val list =
        listOf(
            "Hard work beats talent when talent doesn't work hard." to
                    "Tim Notke",
            "The road to success and the road to failure are almost exactly the same." to
                    "Colin R. Davis",
            "Don't be afraid to give up the good to go for the great." to
                    "John D. Rockefeller",
            "I find that the harder I work, the more luck I seem to have." to  " Thomas Jefferson",
            "It is not the strongest of the species that survive, nor the most intelligent, but the one most responsive to change." to
                    "Charles Darwin",
            "Strive not to be a success, but rather to be of value." to
                    "Albert Einstein",
            "You don't have to be great to start, but you have to start to be great." to
                    "Zig Ziglar",
            "Success is walking from failure to failure with no loss of enthusiasm." to
                    "Winston Churchill",
            "The only limit to our realization of tomorrow is our doubts of today." to
                    "Franklin D. Roosevelt"
        )

    /**
     * Does not call super, so the base onCreateView's EventBus registration is skipped and the
     * base onStart registers this fragment instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558587, container, false)
        val layout = view as ConstraintLayout
        // Tracks the ID being looked up, so a null lookup lets the exception below name that exact
        // view; each successful lookup advances it to the next ID.
        var missingId = 2131362801
        val firstCard = ViewBindings.findChildViewById<CardView>(view, 2131362801)
        if (firstCard != null) {
            missingId = 2131362811
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362811)
            if (imageView != null) {
                missingId = 2131362815
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131362815)
                if (textView != null) {
                    missingId = 2131362816
                    // This view is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362816) != null) {
                        missingId = 2131363151
                        val secondCard = ViewBindings.findChildViewById<CardView>(view, 2131363151)
                        if (secondCard != null) {
                            binding = QuoteBinding(layout, layout, firstCard, imageView, textView, secondCard)

                            val context = requireContext()
                            lazy(ContextTask(context, 0))
                            g_2.n(requireContext(), 2131953187)

                            val (greetings, imageRes) =
                                getGreetingsImageResId()

                            binding.text.text = greetings
                            binding.image.setImageResource(imageRes)

                            binding.card.setOnClickListener(OptionClickListener(0))

                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId identifies the
        // first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Colors are read again on each resume, so a theme change made elsewhere shows once the
     * fragment comes back.
     */
    override fun onResume() {
        super.onResume()

        binding.text.setTextColor(
            ThemeColors.textColor(requireContext())
        )
        binding.container.setBackgroundColor(
            ThemeColors.backgroundColor(requireContext())
        )

        binding.cardBackground.setCardBackgroundColor(
            ThemeColors.backgroundColor(requireContext())
        )
        binding.card.setCardBackgroundColor(
            ThemeColors.backgroundColor(requireContext())
        )
    }

    /**
     * Maps the current local hour, 0 to 23, to a greeting and a drawable resource.
     */
    private fun getGreetingsImageResId(): Pair<String, Int> {
        val hour = LocalTime.now().hourOfDay

        // Ranges are inclusive: hour 11 gives Good Morning, 17 gives Good Afternoon, and 18
        // through 23 fall to Good Evening.
        return when (hour) {
            in 0..11 -> "Good Morning" to 2131231294

            in 12..17 -> "Good Afternoon" to 2131231130

            else -> "Good Evening" to 2131231178
        }
    }
}
