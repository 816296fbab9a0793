package app.paywall

import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogBinding

/**
 * One plan card of the paywall, bound by the adapter it belongs to.
 */
class PaywallPlanViewHolder(
    val adapter: PaywallPlanAdapter,
    val binding: DialogBinding
) : RecyclerView.ViewHolder(binding.root)
