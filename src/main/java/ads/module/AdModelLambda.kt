/*
 * A two-argument callback on an AdDataModel and an Int that does nothing for any kind, because its
 * when has only an else branch; the companion offers shared instances for kinds 0 to 3.
 */
package ads.module

import com.selrabex.common.utilities.ads.model.AdDataModel

internal class AdModelLambda(private val kind: Int) :
    (AdDataModel, Int) -> Unit {

    override operator fun invoke(p1: AdDataModel, p2: Int) =
        when (kind) {
            else -> {
            }
        }

    companion object {
        val MODEL_ACTION_ZERO = AdModelLambda(0)
        val MODEL_ACTION_ONE = AdModelLambda(1)
        val MODEL_ACTION_TWO = AdModelLambda(2)
        val MODEL_ACTION_THREE = AdModelLambda(3)
    }
}
