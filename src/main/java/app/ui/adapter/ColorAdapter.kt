/*
 * Renders a list of ColorItem entries as colour swatches and reports taps back through listener.
 * onCreateViewHolder inflates each row, checks its required children and stores the binding on the
 * holder, which onBindViewHolder then relies on. onBindViewHolder picks the marker drawable from
 * the theme mode in callerPreference, shows the marker only at selectedPosition and fills the card
 * with the item's colour.
 */
package app.ui.adapter

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.databinding.LayoutColorItemBinding
import app.model.ColorItem
import app.widget.TaggedDelegate

/**
 * Shows one swatch per ColorItem. A tap passes the bound ColorItem to the listener as its Any
 * argument.
 */
class ColorAdapter(
    val activity: Activity,
    val listener: (Any) -> Unit
) : ListAdapter<ColorItem, ColorViewHolder>(ViewTypes.COLOR_DIFF) {

    /**
     * Adapter position whose marker is shown. The value -1 matches no position, so every marker
     * starts hidden. Changing it only affects rows bound afterwards; rows already on screen keep
     * their old visibility until they are rebound.
     */
    var selectedPosition = -1
    val callerPreference = TaggedDelegate(activity, 5)

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = getItem(position)
        // 1 = light theme, 2 = dark theme, anything else follows the system
        when (callerPreference.themeMode) {
            1 -> {
                holder.binding.mIVColor.setBackgroundDrawable(
                    AppCompatResources.getDrawable(activity, 2131231031))
            }

            2 -> {
                holder.binding.mIVColor.setBackgroundDrawable(
                    AppCompatResources.getDrawable(activity, 2131231030))
            }

            else -> {
                // 2 when the system night mode is on, otherwise 1
                val nightMode =
                    activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Both tests reduce to nightMode == UI_MODE_NIGHT_YES, so UI_MODE_NIGHT_UNDEFINED,
                // like UI_MODE_NIGHT_NO, yields 1 and only an explicit night mode yields 2.
                val mode = if (nightMode != Configuration.UI_MODE_NIGHT_NO
                    && nightMode == Configuration.UI_MODE_NIGHT_YES
                ) 2 else 1
                when (mode) {
                    1 -> {
                        holder.binding.mIVColor.setBackgroundDrawable(
                            AppCompatResources.getDrawable(activity, 2131231031))
                    }

                    2 -> {
                        holder.binding.mIVColor.setBackgroundDrawable(
                            AppCompatResources.getDrawable(activity, 2131231030))
                    }

                    else -> {
                        holder.binding.mIVColor.setBackgroundDrawable(
                            AppCompatResources.getDrawable(activity, 2131231031))
                    }
                }
            }

        }

        // For example, with selectedPosition 3, row 3 shows the marker and every other row hides
        // it with GONE, which also removes it from the layout.
        holder.binding.mIVColor.visibility = if (position == selectedPosition) {
            View.VISIBLE


        } else {

            View.GONE

        }
        activity.let {

            // item.color is read as a colour resource id, not a packed ARGB value.
            // ContextCompat.getColor throws Resources.NotFoundException if the id names no colour.
            val color = ContextCompat.getColor(it, item.color)
            holder.binding.secondary.setCardBackgroundColor(color)
            holder.itemView.setOnClickListener {
                // Reports the item bound at bind time, not the one at the holder's current position.
                listener.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558730, parent, false)
        // Binds the required child views, failing with the id of the first one that is missing
        var missingId = 2131362798
        // The result is cast to ConstraintLayout?, so a view with this id of another type throws
        // ClassCastException instead of the missing-view error below.
        if ((Q_checkView(view, 2131362798) as ConstraintLayout?) != null) {
            missingId = 2131362800
            val cardView = ViewBindings.findChildViewById<CardView>(view, 2131362800)
            if (cardView != null) {
                missingId = 2131362807
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362807)
                if (imageView != null) {
                    // The inflated root itself becomes the holder's view, so the layout's root
                    // must be a ConstraintLayout.
                    val layout = view as ConstraintLayout
                    val binding = LayoutColorItemBinding(layout, cardView, imageView, 1)
                    val holder = ColorViewHolder(layout)
                    // onBindViewHolder reads holder.binding, so it is assigned before the holder
                    // is returned.
                    holder.binding = binding
                    return holder
                }
            }
        }
        // missingId holds the id whose lookup failed. For example, a null card reports the
        // resource name for 2131362800.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun Q_checkView(view: View, id: Int): Any? = ViewBindings.findChildViewById<View>(view, id)
}
