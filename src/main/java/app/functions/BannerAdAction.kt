package app.functions

import com.selrabex.common.utilities.ads.model.AdDataModel

/** A banner hook (click, impression) told of the ad model and its list position. */
typealias BannerAdAction = (AdDataModel?, Int) -> Unit
