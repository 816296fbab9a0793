/*
 * Shows the colors array as a grid of circles built in code, one for each entry. Each bind
 * rebuilds the circle drawable, rings every entry equal to currentColor, and sets a click that
 * passes that color to colorClick.
 */
package app.adapters

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The colour grid of the event colour dialog: one round swatch a colour, the current one ringed;
 * tapping a swatch hands its colour to colorClick.
 */
class ColorGridAdapter(
    val activity: Activity,
    val colors: IntArray,
    val currentColor: Int,
    private val colorClick: (Any?) -> Any?,
) : RecyclerView.Adapter<ColorGridAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Swatch size and margin come from dimension resources. Each swatch is a square of size
        // pixels with margin on all four sides.
        val size = activity.resources.getDimensionPixelSize(2131166914)
        val margin = activity.resources.getDimensionPixelSize(2131166912)
        val view = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        val density = activity.resources.displayMetrics.density
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            // The ring is 3 dp wide and black. Every entry equal to currentColor gets it, so a
            // duplicated color is ringed more than once.
            if (color == currentColor) setStroke((3 * density).toInt(), 0xFF000000.toInt())
        }
        holder.itemView.setOnClickListener { colorClick(color) }
    }
}
