// Stand-in for Play Billing's Purchase: the products bought, their state and token.
package com.android.billingclient.api

class Purchase(val products: List<String>, val purchaseToken: String) {
    /** The stand-in only ever records completed purchases. */
    val purchaseState: Int get() = PurchaseState.PURCHASED

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
