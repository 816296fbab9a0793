package app.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.Qc

/**
 * A row of the language list over its views, the row's root first.
 */
class LanguageViewHolder(val binding: Qc) : RecyclerView.ViewHolder(binding.b as View)
