/*
 * Describes one purchasable product; only the product id and purchase type are required, and the
 * other text fields may be null.
 */
package app.billing.model

data class ProductDetailsModel(
    val purchaseProductId: String,
    val purchaseType: String,
    val subscriptionPlanId: String?,
    val purchaseProductTitle: String?,
    val purchaseProductDescription: String?,
    val purchaseProductName: String?,
    val purchaseDetails: String?,
)
