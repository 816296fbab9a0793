/*
 * Bundles one offer item, its plan model and a subscription marker into one value.
 */
package com.example.base_module.models

import androidx.annotation.Keep
import app.billing.model.PaywallModel

/**
 * isSubscription starts at -1 and is the only var here.
 */
@Keep
data class PaywallAllDataModel(
    val paywallOfferItem: PaywallOfferItem = PaywallOfferItem(),
    val paywallDataModel: PaywallModel = PaywallModel(),
    var isSubscription: Int = -1,
)
