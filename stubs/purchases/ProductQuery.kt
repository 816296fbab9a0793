// The app's name for Play Billing's QueryProductDetailsParams (stand-in: com.android.billingclient.api).
package purchases

typealias ProductQuery = com.android.billingclient.api.QueryProductDetailsParams
