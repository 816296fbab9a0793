/*
 * Binds Reminder entries into schedule rows that show a title, time, date and colour strip, and
 * forwards taps on the delete icon to ReminderViewModel.deleteReminder. onCreateViewHolder first
 * checks that the inflated row holds every required child and then builds the binding.
 * onBindViewHolder then themes the card and title from the theme mode in callerPreference, fills
 * the text fields and attaches the delete listener. The adapter never edits its own list; calling
 * deleteReminder is the only action it takes on data.
 */
package app.ui.adapter

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScheduleItemBinding
import app.reminder.Reminder
import app.reminder.ReminderViewModel
import app.util.TimeFormatter
import app.widget.TaggedDelegate

class ScheduleAdapter(
    val activity: Activity,
    val callback: ReminderViewModel
) : ListAdapter<Reminder, ScheduleViewHolder>(
    ViewTypes.SCHEDULE_DIFF
) {

    val formatter = TimeFormatter(activity, 0)
    val callerPreference: TaggedDelegate = TaggedDelegate(activity, 5)


    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {

        val item = getItem(position)

        // 1 = light theme, 2 = dark theme, anything else follows the system
        when (callerPreference.themeMode) {
            // Mode 1 and the light-system fallback share one pair of card and text colours; mode 2
            // and system night mode share the other pair.
            1 -> {
                holder.binding.itemCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity, 2131099808
                    )
                )

                holder.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131099778))
            }

            2 -> {
                holder.binding.itemCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity, 2131099807
                    )
                )
                holder.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131099777))
            }

            else -> {
                // 2 when the system night mode is on, otherwise 1
                val nightMode =
                    activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // This is equivalent to nightMode == UI_MODE_NIGHT_YES, so an undefined night mode
                // falls back to the light pair.
                val mode = if (nightMode != Configuration.UI_MODE_NIGHT_NO
                    && nightMode == Configuration.UI_MODE_NIGHT_YES
                ) 2 else 1

                when (mode) {
                    1 -> {
                        holder.binding.itemCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099808
                            )
                        )

                        holder.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131099778))
                    }

                    2 -> {
                        holder.binding.itemCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099807
                            )
                        )
                        holder.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131099777))
                    }

                    else -> {
                        holder.binding.itemCard.setCardBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099808
                            )
                        )

                        holder.binding.titleText.setTextColor(ContextCompat.getColor(activity, 2131099778))
                    }
                }

            }

        }


        val title = item.title
        holder.binding.titleText.text = title
        // Pads both fields with zeros to two digits, so hours 9 and min 5 give "09:05". Values of
        // 100 or more print all their digits. No Locale is passed, so the default locale's digits
        // are used.
        val time = String.format(
            "%02d:%02d", item.hours, item.min
        )

        holder.binding.timeText.text = time
        val date = item.date
        holder.binding.dateText.text = date

        activity.let {
            // item.color is a colour resource id. ContextCompat.getColor throws
            // Resources.NotFoundException if the id names no colour.
            val color = ContextCompat.getColor(it, item.color)
            holder.binding.colorCard.setCardBackgroundColor(color)
        }

        // The listener is set again on every bind and replaces the previous one, so a recycled
        // holder never keeps a listener from an earlier row.
        holder.binding.deleteIcon.setOnClickListener {
            // The position is read when the click happens instead of capturing item, so after the
            // list shifts a tap deletes the reminder the row now shows. NO_POSITION (-1) means the
            // holder has no adapter position, and the tap is then ignored.
            val itemPosition = holder.bindingAdapterPosition
            if (itemPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val clickedItem = getItem(itemPosition)
            callback.deleteReminder(clickedItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558618, parent, false)
        // Binds the required child views, failing with the id of the first one that is missing
        var missingId = 2131362094
        // The view must be present, but it is not kept in the binding; the checks at 2131362157
        // and 2131362768 work the same way.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362094) != null) {
            missingId = 2131362104
            val innerCard = ViewBindings.findChildViewById<CardView>(view, 2131362104)
            if (innerCard != null) {
                missingId = 2131362157
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362157) != null) {
                    missingId = 2131362262
                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362262)
                    if (firstText != null) {
                        // The root is cast only after four children have been found. A root that
                        // is not a CardView throws ClassCastException here instead of the
                        // missing-view error.
                        val rootCard = view as CardView
                        missingId = 2131362768
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362768) != null) {
                            missingId = 2131363101
                            val actionIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363101)
                            if (actionIcon != null) {
                                missingId = 2131363509
                                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363509)
                                if (secondText != null) {
                                    missingId = 2131363510
                                    val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363510)
                                    if (thirdText != null) {
                                        // rootCard fills two slots of the binding. The ImageViews
                                        // found at 2131362094 and 2131362157 and the LinearLayout
                                        // are not passed in.
                                        val binding = ScheduleItemBinding(
                                            rootCard, innerCard, firstText, rootCard,
                                            actionIcon, secondText, thirdText
                                        )
                                        val holder = ScheduleViewHolder(rootCard)
                                        // onBindViewHolder reads every field through
                                        // holder.binding, so the binding is assigned before the
                                        // holder is returned.
                                        holder.binding = binding
                                        return holder
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed. For example, a null TextView at 2131363509
        // reports that id's resource name. getResourceName itself throws
        // Resources.NotFoundException for an id that has no name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
