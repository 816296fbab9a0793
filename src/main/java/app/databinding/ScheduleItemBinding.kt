package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * Views of one reminder row.
 */
class ScheduleItemBinding(
    val root: CardView,
    val colorCard: CardView,
    val dateText: TextView,
    val itemCard: CardView,
    val deleteIcon: ImageView,
    val timeText: TextView,
    val titleText: TextView,
)
