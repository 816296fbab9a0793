/*
 * Decides what the subscription screen shows once paywall items are ready. showPlans builds one id
 * per item, and updatePlanViews then branches on whether any items exist. If items exist, the
 * offline card fades to transparent and is hidden when the fade ends, while the main group is
 * shown and fades in, both over 350 ms. After that, the callback runs and an activity action is
 * posted. If there are no items, a message appears and TaskRunnable refreshes the binding in its
 * not-offline state.
 */
package app.ui2

import app.actions.ActivityRunnable
import app.tasks.ModeRunnable
import app.utils.ComparisonUtils
import com.example.base_module.activities.SubscriptionActivity

internal class PlanListLoader(
    private val activity: SubscriptionActivity,
    private val callback: () -> Unit,
) {

    fun showPlans() {
        val ids = ArrayList<String>()

        for (model in activity.paywallItems) {
            if (model.isSubscription == 0) {
                // When the product details model is missing, the literal string "null" is added
                // instead of the item being skipped.
                val productId = model.paywallDataModel.productDetailsModel?.purchaseProductId ?: "null"
                ids.add(productId)
            } else {
                val planId = model.paywallDataModel.productDetailsModel?.subscriptionPlanId ?: "null"
                ids.add(planId)
            }
        }

        updatePlanViews()
    }

    private fun updatePlanViews() {
        if (activity.paywallItems.isNotEmpty()) {
            val binding = activity.binding

            binding.cvNoInternet.animate()
                .setDuration(350L)
                .alpha(0f)
                .withStartAction(ModeRunnable(9))
                .withEndAction(BindingRunnable(binding, BindingRunnable.MODE_HIDE))
            binding.mainGroup.animate()
                .setDuration(350L)
                .alpha(1f)
                .withStartAction(BindingRunnable(binding, BindingRunnable.MODE_SHOW))

            callback.invoke()
            activity.runOnUiThread(ActivityRunnable(activity, 28))
        } else {
            val message = activity.getString(2131953347)
            ComparisonUtils.showMessage(activity, message, 0)
            val binding = activity.binding
            val runnable = TaskRunnable(binding, activity, false)
            activity.runOnUiThread(runnable)
        }
    }
}
