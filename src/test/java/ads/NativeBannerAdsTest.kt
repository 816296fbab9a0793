/*
 * Drives native and banner ads through AdModuleController.with() under Robolectric, with a
 * listener that records callbacks by name. setUp gives the active network Wi-Fi capabilities,
 * stores native and banner ID pairs under key "lang", turns ad-free off and clears
 * NativeAdLoader2.isLoadingNativeAd. Each test then advances the main looper by 15 seconds so
 * delayed loads finish, and inspects the FrameLayout slots passed in.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.selrabex.common.utilities.R
import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdIdModel
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeBannerAdsTest {
    /**
     * Only these four callbacks leave an entry; any other callback this listener receives records
     * nothing.
     */
    private class Outcomes : AdFinishListener {
        val seen = ArrayList<String>()
        override fun adLoaded() { seen += "loaded" }
        override fun adFailed() { seen += "failed" }
        override fun adFreeOrDisabled() { seen += "adFree" }
        override fun adException() { seen += "exception" }
    }

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // The same key "lang" is used for both maps, and the tests pass it both as the placement
        // name and as the ID key.
        AdConfig.nativeAdIdModelMap = mapOf("lang" to AdIdModel("native-first", "native-back"))
        AdConfig.bannerAdIdModelMap = mapOf("lang" to AdIdModel("banner-first", "banner-back"))
        AdConfig.isAppAdFree = false
        ads.nativead.NativeAdLoader2.isLoadingNativeAd = false // a preload another test started stays pending
    }

    @After
    fun tearDown() { AdConfig.isAppAdFree = false }

    /**
     * The custom view carries a TextView with the R.id.nativeLiveAdHeadline id, and
     * nativeAdFillsItsSlot reads it back through the ad view's headlineView.
     */
    private fun adLayout(): LinearLayout = LinearLayout(activity).apply {
        addView(TextView(activity).apply { id = R.id.nativeLiveAdHeadline })
    }

    @Test
    fun nativeAdFillsItsSlot() {
        val slot = FrameLayout(activity)
        val outcomes = Outcomes()
        AdModuleController.with().showNative(activity, "lang", customAdditionalAdView = adLayout(),
            nativeAdFrameLayout = slot, listener = outcomes, keyForAdIDFromNativeAdIdModelMap = "lang")
        // Fifteen seconds of virtual time let any delayed load and its callbacks run before the
        // slot is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The printed lines only help with diagnosis; the assertions do not depend on them.
        println("native outcomes=" + outcomes.seen + " children=" + slot.childCount)
        // If the slot is still empty, getChildAt returns null and this cast throws, so the test
        // fails before the assertion.
        val adView = slot.getChildAt(0) as NativeAdView
        println("headline=" + (adView.headlineView as TextView?)?.text)
        // contains is used rather than equality, so any other callbacks recorded alongside
        // "loaded" are allowed.
        assertTrue(outcomes.seen.contains("loaded"))
    }

    @Test
    fun adFreeHidesNativeAndBanner() {
        // Ad-free is set before both calls, and tearDown turns it off again.
        AdConfig.isAppAdFree = true
        val nativeSlot = FrameLayout(activity)
        val bannerSlot = FrameLayout(activity)
        val outcomes = Outcomes()
        AdModuleController.with().showNative(activity, "lang", customAdditionalAdView = adLayout(),
            nativeAdFrameLayout = nativeSlot, listener = outcomes, keyForAdIDFromNativeAdIdModelMap = "lang")
        // The banner shares the native ad's listener, so the printed outcomes mix both.
        AdModuleController.with().loadBanner(activity, "lang", bannerAdFrameLayout = bannerSlot,
            keyForAdIDFromBannerAdIdModelMap = "lang", listener = outcomes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        println("adfree outcomes=" + outcomes.seen + " native=" + nativeSlot.visibility + " banner=" + bannerSlot.visibility + " bannerChildren=" + bannerSlot.childCount)
        // Only the slot visibilities are asserted; the outcomes and the banner's child count are
        // printed but not checked.
        assertEquals(View.GONE, nativeSlot.visibility)
        assertEquals(View.GONE, bannerSlot.visibility)
    }
}
