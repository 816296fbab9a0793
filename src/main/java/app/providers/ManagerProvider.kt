package app.providers

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import paywall.PaywallFactory

/**
 * Hands out the purchase check the splash runs once the paywall's products are known (the billing
 * holder's managerHolder).
 */
class ManagerProvider(private val factory: PaywallFactory) {
    fun get(): PurchaseCheck = PurchaseCheck(factory)
}

/**
 * Asks the store which subscriptions and one-time products the user owns. prepare starts the
 * query; its task reaches state 1 once both answers are in, and then runs its listeners.
 */
class PurchaseCheck(private val factory: PaywallFactory) {
    val purchases = ArrayList<Purchase>()

    class Task {
        @Volatile var state = 0
        private val listeners = ArrayList<Runnable>()

        fun addListener(listener: Runnable) {
            synchronized(this) {
                if (state != 1) {
                    listeners.add(listener)
                    return
                }
            }
            listener.run()
        }

        fun complete() {
            val waiting = synchronized(this) {
                state = 1
                ArrayList(listeners).also { listeners.clear() }
            }
            waiting.forEach { it.run() }
        }
    }

    fun prepare(activity: Activity): Task {
        val task = Task()
        val client = factory.billingManager().clientFor(activity)
        client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, subs ->
            purchases.addAll(subs)
            client.queryPurchasesAsync(BillingClient.ProductType.INAPP) { _, products ->
                purchases.addAll(products)
                task.complete()
            }
        }
        return task
    }
}
