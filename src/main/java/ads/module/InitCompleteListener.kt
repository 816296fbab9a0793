/*
 * Handles the end of Mobile Ads initialization. It applies AdConfig.testDeviceIds as the request
 * configuration when any are set, then reports to callback whether the status map lists at least
 * one adapter: true if it does, false if it is empty.
 */
package ads.module

import ads.config.AdConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class InitCompleteListener(private val callback: (Boolean) -> Unit) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {

        if (AdConfig.testDeviceIds.isNotEmpty()) {
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(AdConfig.testDeviceIds).build())
        }

        callback(initializationStatus.adapterStatusMap.isNotEmpty())
    }
}
