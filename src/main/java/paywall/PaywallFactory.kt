package paywall

import app.billing.BillingManager

/**
 * Gives the billing manager a paywall purchases through.
 */
interface PaywallFactory {
    fun billingManager(): BillingManager
}
