package com.example.base_module.activities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.MultiModeHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The remote paywall settings: two visible plans, each a subscription whose base plan is its id. */
private const val PAYWALL = """{"terms_url":"https://example.org/terms","privacy_policy_url":"https://example.org/privacy",
 "paywall_plan_details":{"paywall_offer":[
  {"is_visible":true,"btn_title":"Buy","offer_tag":"Best","key":"premium_yearly_trial_7day","base_plan":"premium_yearly_trial_7day"},
  {"is_visible":true,"btn_title":"Buy","key":"premium_monthly","base_plan":"premium_monthly"}]}}"""

/** The paywall lists the store's plans and a plan tap starts the purchase: unpaid leaves ads on, paid makes the app ad-free. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        BillingClient.setPaidForTest(false)
        AdConfig.isAppAdFree = false
    }

    @Test
    fun plansFromTheStoreAreListedAndAnUnpaidPurchaseLeavesAdsOn() = purchaseThroughThePaywall(paid = false)

    @Test
    fun aPaidPurchaseMakesTheAppAdFree() = purchaseThroughThePaywall(paid = true)

    /** Offline, the status card says so. */
    @Test
    fun offlineTheStatusCardSaysSo() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, activity.binding.clPlanOffer.visibility)
        assertEquals(activity.getString(com.ralrazo.event.planner.reminder.R.string.no_internet_title), activity.binding.tvStatusTitle.text.toString())
    }

    private fun purchaseThroughThePaywall(paid: Boolean) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("paywall_text" to PAYWALL))
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cm = splash.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // The splash's check loads the paywall's products, as SplashScreenActivity does.
        var loaded = false
        MultiModeHolder(splash).showPaywall { loaded = it as Boolean }
        idle()
        assertTrue(loaded)

        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        val plans = activity.binding.rvPlans
        plans.measure(1080, 1920)
        plans.layout(0, 0, 1080, 1920)
        assertEquals(2, plans.childCount)
        // With the plans loaded the status card stays away.
        assertEquals(View.GONE, activity.binding.clPlanOffer.visibility)
        val prices = (0 until 2).map { plans.getChildAt(it).findViewById<TextView>(2131363558).text.toString() }
        // The trial plan shows its free trial before the yearly price; the monthly plan its price per month.
        assertTrue(prices[0], prices[0].contains("free trial") && prices[0].endsWith("/year"))
        assertTrue(prices[1], prices[1].endsWith("/month"))

        BillingClient.setPaidForTest(paid)
        plans.getChildAt(1).performClick()
        idle()
        val purchase = shadowOf(activity).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, purchase.component?.className)
        Robolectric.buildActivity(ProxyBillingActivity::class.java, purchase).setup()
        idle()
        assertEquals(paid, AdConfig.isAppAdFree)
    }
}
