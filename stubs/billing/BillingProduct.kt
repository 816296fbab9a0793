// The app's name for Play Billing's QueryProductDetailsParams.Product (stand-in:
// com.android.billingclient.api).
package billing

typealias BillingProduct = com.android.billingclient.api.QueryProductDetailsParams.Product
