// Stand-in for Play Billing's QueryProductDetailsParams: the product ids and types to look up.
package com.android.billingclient.api

class QueryProductDetailsParams(val products: List<Product>) {
    class Product(val productId: String, val productType: String) {
        fun getId(): String = productId
    }
}
