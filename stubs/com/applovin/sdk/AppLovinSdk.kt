// Stand-in for the AppLovin SDK start and its privacy settings: the flags are kept per process and
// initialization reports a configuration at once; nothing is loaded or sent.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    var hasUserConsent = false
        private set
    var isAgeRestrictedUser = false
        private set
    var isDoNotSell = false
        private set

    @JvmStatic
    fun setHasUserConsent(value: Boolean, context: Context) { hasUserConsent = value }

    @JvmStatic
    fun setIsAgeRestrictedUser(value: Boolean, context: Context) { isAgeRestrictedUser = value }

    @JvmStatic
    fun setDoNotSell(value: Boolean, context: Context) { isDoNotSell = value }
}

object AppLovinMediationProvider {
    const val MAX = "max"
}

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {
    class Builder(private val sdkKey: String) {
        private var mediationProvider: String? = null

        fun setMediationProvider(provider: String): Builder {
            mediationProvider = provider
            return this
        }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}

class AppLovinSdkConfiguration(val initializationConfiguration: AppLovinSdkInitializationConfiguration)

class AppLovinSdk private constructor() {
    var configuration: AppLovinSdkConfiguration? = null
        private set

    /**
     * In this stub the listener is called before initialize returns, on the caller's thread,
     * whereas AppLovin's SDK reports once its asynchronous initialization has finished.
     */
    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        configuration = AppLovinSdkConfiguration(config)
        listener.onSdkInitialized(configuration)
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance ?: AppLovinSdk().also { instance = it }
    }
}

/** Told when a postback was sent (no postback is sent here). */
interface AppLovinPostbackListener {
    fun onPostbackSuccess(url: String)
    fun onPostbackFailure(url: String, errorCode: Int)
}
