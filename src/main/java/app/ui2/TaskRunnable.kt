/*
 * Runnable that carries a target, a boolean flag and a secondary object, and acts on them
 * according to mode. MODE_REFRESH updates a ProgressBinding's progress view, plan list, offline
 * card and status texts from the flag and the activity's paywall items. Modes 1 to 4 cast their
 * fields and pass them, flag included, to calls on imported applovin and ironsource types. Any
 * other mode notifies every listener of a ListenerRegistry with the key and flag while holding the
 * registry lock. Each mode must be given the field types its branch casts to, or a
 * ClassCastException is thrown.
 */
package app.ui2

import app.binding.ProgressBinding
import app.extensions.hide
import app.extensions.show
import app.registry.ListenerRegistry
import app.widget.ResultKey
import com.ralrazo.event.planner.reminder.R
import com.applovin.impl.gc
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.example.base_module.activities.SubscriptionActivity
import com.ironsource.ik
import com.ironsource.sdk.controller.v_2
import com.unity3d.mediation.LevelPlayAdInfo

class TaskRunnable(
    val target: Any?,
    val flag: Boolean,
    val secondary: Any?,
    val mode: Int
) : Runnable {

    constructor(binding: ProgressBinding, activity: SubscriptionActivity, flag: Boolean) :
        this(binding, flag, activity, MODE_REFRESH)

    constructor(registry: ListenerRegistry, key: ResultKey) :
        this(registry, false, key, MODE_DEFAULT)

    /**
     * This constructor works like the primary one but takes the flag first, and that different
     * parameter order is what keeps its signature distinct.
     */
    constructor(flag: Boolean, target: Any?, secondary: Any?, mode: Int) :
        this(target, flag, secondary, mode)

    companion object {
        const val MODE_REFRESH = 0
        const val MODE_AD_REQUEST = 1
        const val MODE_AD_REVENUE = 2
        const val MODE_LEVEL_PLAY = 3
        const val MODE_CONTROLLER = 4
        const val MODE_DEFAULT = 5
    }

    override fun run() {
        when (mode) {
            MODE_REFRESH -> {
                val binding = target as ProgressBinding
                val activity = secondary as SubscriptionActivity

                binding.clProgress.hide()
                // A true flag means offline, so the plans are hidden and the no-internet card is
                // shown; false reverses both.
                if (flag) binding.rvPlanDetails.hide() else binding.rvPlanDetails.show()
                if (flag) binding.cvNoInternet.show() else binding.cvNoInternet.hide()
                // The status card shows only offline or when no plan loaded.
                if (flag || activity.paywallItems.isEmpty()) binding.clPlanOffer.show() else binding.clPlanOffer.hide()

                binding.tvStatusTitle.setTextColor(binding.tvStatusTitle.resources.getColor(2131099818))

                // For example, PlanListLoader passes false when there are no items, so the title
                // becomes plans_unavailable and the status card is shown.
                binding.tvStatusTitle.setText(if (flag) activity.getString(2131952882) else activity.getString(R.string.plans_unavailable))
                binding.tvStatusMessage.setText(activity.getString(if (flag) 2131952871 else 2131952883))
            }
            MODE_AD_REQUEST -> {
                val cb = target as MaxAdRequestListener
                val ad = secondary as String
                gc.o(flag, cb, ad)
            }
            MODE_AD_REVENUE -> {
                val cb = target as MaxAdRevenueListener
                val ad = secondary as MaxAd
                gc.h(flag, cb, ad)
            }
            MODE_LEVEL_PLAY -> {
                val obj = target as ik
                val setEnabled = flag
                val ad = secondary as LevelPlayAdInfo
                ik.q(obj, setEnabled, ad)
            }
            MODE_CONTROLLER -> {
                val obj = target as v_2.r_2
                val setEnabled = flag
                val errorMessage = secondary as String
                v_2.r_2.b(obj, setEnabled, errorMessage)
            }
            else -> {
                // This default branch handles every mode value not listed above, not only
                // MODE_DEFAULT.
                val obj = target as ListenerRegistry
                val ad = secondary as ResultKey
                val setEnabled = flag

                // The loop runs inside obj.lock, so every listener callback runs while that lock
                // is held.
                synchronized(obj.lock) {
                    for (listener in obj.listeners) {
                        listener.onResult(ad, setEnabled)
                    }
                }
            }
        }
    }
}
