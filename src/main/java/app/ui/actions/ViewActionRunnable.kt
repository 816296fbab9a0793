/*
 * Runs one deferred call, picked by actionType, that hands the stored int value to the target
 * object. The class the target must have depends on the type, and a target of any other class
 * makes the cast throw ClassCastException. Types 0 to 4 each expect their own target class, and
 * every other type treats the target as a MaxAdPlacer.
 */
package app.ui.actions

import app.support.IntValueHandler
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.example.base_module.views.MyRecyclerView
import com.google.android.material.sidesheet.SideSheetBehavior

class ViewActionRunnable(
    private val value: Int,
    private val actionType: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                val behavior = target as SideSheetBehavior<*>
                val view = behavior.p.get()
                // The reference can hold no view, and in that case nothing is done.
                if (view != null) {
                    behavior.u(view, value, false)
                }
            }
            1 -> {
                val recycler = target as MyRecyclerView
                recycler.h0(value)
            }
            2 -> {
                val handler = target as IntValueHandler
                handler.handle(value)
            }
            3 -> {
                val adView = target as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.s(adView, value)
            }
            4 -> {
                val ad = target as com.applovin.impl.sdk.f_2.a_2
                com.applovin.impl.sdk.f_2.b(ad, value)
            }
            else -> {
                val placer = target as MaxAdPlacer
                MaxAdPlacer.a(placer, value)
            }
        }
    }
}
