/*
 * Wraps an inflated rating dialog root and finds every child by id as the object is constructed.
 * All eight ids must be present, each with its declared type, or construction fails.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.ralrazo.event.planner.reminder.R

/** The rate-or-exit dialog's views (layout dialog_rating). */
class RatingBinding(val root: View) {
    val ratingContainer: View = root.findViewById(R.id.rating_container)
    val ratingIcon: ImageView = root.findViewById(R.id.rating_icon)
    val title: TextView = root.findViewById(R.id.rating_title)
    val subtitle: TextView = root.findViewById(R.id.rating_subtitle)
    val ratingBar: RatingBar = root.findViewById(R.id.rating_bar)
    val negativeButton: TextView = root.findViewById(R.id.rating_negative_button)
    val positiveButton: TextView = root.findViewById(R.id.rating_positive_button)
    val flNative: FrameLayout = root.findViewById(R.id.rating_fl_native)

    companion object {
        // inflate creates the root with no parent. The property initializers above then run
        // against that root in their declaration order.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = RatingBinding(inflater.inflate(R.layout.dialog_rating, null, false))
    }
}
