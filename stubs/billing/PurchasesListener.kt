// Play Billing's purchases listener under the name ComponentHolder kind 3 (the billing broadcast
// manager) uses: the stand-in in com.android.billingclient.api.
package billing

typealias PurchasesListener = com.android.billingclient.api.PurchasesUpdatedListener
