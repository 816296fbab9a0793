/*
 * Exercises the interstitial, app-open and rewarded full-screen ad paths under Robolectric,
 * recording each AdFinishListener callback by name in arrival order so tests can assert the exact
 * sequence. setUp gives the active network Wi-Fi capabilities, stores ID pairs for interstitial
 * key "home", the open ad and the rewarded ad in AdConfig, and routes AdConfig.events into a list.
 * AdConfig and InterstitialAdHelper are shared objects, so tearDown resets the ad-free flag and
 * clears the helper's per-key map between tests. Idling the main looper drives the loads and
 * callbacks.
 */
package ads

import ads.appopen.AppOpenFullScreenCallback
import ads.interstitial.InterstitialAdHelper
import ads.reward.RewardedAdLoader
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.selrabex.common.utilities.ads.all_ads.app_open.AppOpenAdManager
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import com.selrabex.common.utilities.ads.model.AdIdModel
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class FullScreenAdsTest {

    /**
     * Assertions compare whole lists, so an extra or repeated callback fails a test just as a
     * missing one does.
     */
    private class Outcomes : AdFinishListener {
        val seen = ArrayList<String>()
        override fun adLoaded() { seen += "loaded" }
        override fun adFailed() { seen += "failed" }
        override fun adFinished() { seen += "finished" }
        override fun adFreeOrDisabled() { seen += "adFree" }
        override fun adSkipped() { seen += "skipped" }
    }

    private lateinit var activity: Activity
    /**
     * Filled by the hook installed in setUp, which keeps only the first two of its seven arguments
     * and joins them with an underscore, giving strings such as ads_inter_home_f_request.
     */
    private val events = ArrayList<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Any query of this ConnectivityManager's active network now reports the Wi-Fi transport.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Only "home" has IDs here; interstitialKeyWithoutIdsLoadsOnceItsIdsAreSet depends on
        // "settings" being absent from this map.
        AdConfig.interstitialAdIdModelMap = mapOf("home" to AdIdModel("inter-first", "inter-back"))
        AdConfig.openAdIdModel = AdIdModel("open-first", "open-back")
        AdConfig.rewardAdIdModel = AdIdModel("reward-first", "reward-back")
        AdConfig.events = { name, event, _, _, _, _, _ -> events += "${name}_$event" }
    }

    @After
    fun tearDown() {
        AdConfig.isAppAdFree = false
        // The helper keys its entries by the interstitial key; clearing them stops an entry from
        // one test reaching the next.
        InterstitialAdHelper.adModelMap.clear()
    }

    /**
     * Runs the main-looper tasks that are due now without moving the clock; the rewarded test uses
     * idleFor because it must wait out a timeout.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialLoadsShowsAndReportsFinished() {
        val outcomes = Outcomes()
        InterstitialAdHelper.requestInterstitialAd(activity, outcomes, "Splash", "home", false, true)
        idle()
        assertEquals(listOf("loaded"), outcomes.seen)
        assertTrue(InterstitialAdHelper.isAdLoaded("home"))

        InterstitialAdHelper.showInterstitialAd(activity, "Splash", "home", false, true, true, false, outcomes)
        idle()
        // The dismissed ad is dropped and the next one loaded for the same key.
        assertEquals(listOf("loaded", "finished", "loaded"), outcomes.seen)
        // containsAll checks neither the order of these events nor whether other events were
        // logged.
        assertTrue(events.containsAll(listOf("ads_inter_home_f_request", "ads_inter_home_f_load", "ads_inter_home_f_show", "ads_inter_home_f_dismiss")))
    }

    @Test
    fun interstitialWithNothingLoadedReportsFailed() {
        val outcomes = Outcomes()
        // An empty data model under "home" gives the show call an entry that holds no ad.
        InterstitialAdHelper.adModelMap["home"] = com.selrabex.common.utilities.ads.all_ads.interstitial.InterstitialAdDataModel()
        InterstitialAdHelper.showInterstitialAd(activity, "Main", "home", true, false, true, false, outcomes)
        // No idle() comes before this assertion, so the failure has to be reported synchronously.
        assertEquals(listOf("failed"), outcomes.seen)
    }

    @Test
    fun interstitialKeyWithoutIdsLoadsOnceItsIdsAreSet() {
        val outcomes = Outcomes()
        InterstitialAdHelper.requestInterstitialAd(activity, outcomes, "Main", "settings", false, true)
        idle()
        // "settings" has no entry in interstitialAdIdModelMap, so this first request loads
        // nothing.
        assertFalse(InterstitialAdHelper.isAdLoaded("settings"))
        // The failed attempt leaves no load marked in progress, so the next request goes out.
        AdConfig.interstitialAdIdModelMap = mapOf("settings" to AdIdModel("inter-settings", ""))
        InterstitialAdHelper.requestInterstitialAd(activity, outcomes, "Main", "settings", false, true)
        idle()
        assertTrue(InterstitialAdHelper.isAdLoaded("settings"))
        // A single "loaded" shows that the first attempt, made without IDs, sent nothing to the
        // listener.
        assertEquals(listOf("loaded"), outcomes.seen)
    }

    @Test
    fun adFreeSkipsInterstitialAndOpenAd() {
        AdConfig.isAppAdFree = true
        val outcomes = Outcomes()
        InterstitialAdHelper.requestInterstitialAd(activity, outcomes, "Splash", "home", false, true)
        InterstitialAdHelper.showInterstitialAd(activity, "Splash", "home", false, true, true, false, outcomes)
        val manager = AppOpenAdManager()
        manager.loadOpenAd(activity)
        idle()
        // Only one adFree entry appears, although both the request and the show were given this
        // listener.
        assertEquals(listOf("adFree"), outcomes.seen)
        assertFalse(InterstitialAdHelper.isAdLoaded("home"))
        assertNull(manager.appOpenAd)
        // While the app is ad-free, nothing at all is logged through AdConfig.events.
        assertTrue(events.isEmpty())
    }

    @Test
    fun openAdShowsOnceAndAFailedShowStillFinishes() {
        val manager = AppOpenAdManager()
        manager.loadOpenAd(activity)
        idle()
        val ad = manager.appOpenAd
        assertNotNull(ad)
        val outcomes = Outcomes()
        manager.showAdIfAvailable(activity, outcomes)
        idle()
        assertEquals(listOf("finished"), outcomes.seen)
        // The showing flag is cleared again once the ad has been dismissed.
        assertFalse(manager.isShowingAd)
        // The dismissed ad was replaced by a new load; showing the spent one again fails.
        assertTrue(manager.appOpenAd != null && manager.appOpenAd !== ad)
        ad!!.fullScreenContentCallback = AppOpenFullScreenCallback(manager, outcomes, activity)
        ad.show(activity)
        // The second "finished" comes from the spent ad's show, so a show that fails still ends
        // the flow.
        assertEquals(listOf("finished", "finished"), outcomes.seen)
    }

    @Test
    fun rewardedAdShowsAfterTheLoadingWaitAndReportsTheReward() {
        val outcomes = Outcomes()
        RewardedAdLoader.loadRewardAd(activity, "Settings", true, true, null, outcomes, true)
        // The loading dialog is already showing when loadRewardAd returns, before any idling.
        assertTrue(RewardedAdLoader.dialog!!.isShowing)
        // Moves the clock one second past AdConfig.loadTimeout, so a task scheduled at the timeout
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfig.loadTimeout + 1000))
        // The wait ends, the dialog closes, the loaded ad shows and its reward is earned.
        assertEquals(listOf("finished"), outcomes.seen)
        assertNull(RewardedAdLoader.rewardedAd)
        // After the show, the loaded ad is released and the wait timer is stopped.
        assertFalse(RewardedAdLoader.timerRunning)
        assertTrue(events.containsAll(listOf("ads_reward_f_request", "ads_reward_f_load", "ads_reward_f_show", "ads_reward_f_dismiss")))
    }
}
