/*
 * Colour list row; its binding is assigned after construction and must precede reads.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutColorItemBinding

class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: LayoutColorItemBinding
}
