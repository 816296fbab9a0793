package ads

import ads.interstitial.InterstitialAdHelper
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.startup.AppInitializer
import cache.AdCache
import androidx.startup.InitializationProvider
import com.example.demoapp.caller.activity.callEndScreen
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.UserMessagingPlatform
import com.ralrazo.event.planner.reminder.App
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SplashScreenActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.AdSessionState
import java.time.Duration

/** Ads from the screens: the splash (consent, its interstitial at Continue), the app-open ad on resume, the language screen's native ad, ad-free. */
@RunWith(RobolectricTestRunner::class)
class AdsFromScreensTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        ads.nativead.NativeAdLoader2.isLoadingNativeAd = false
        InterstitialAdHelper.adModelMap.clear()
    }

    @After
    fun tearDown() {
        // What the splash and the tests set stays in these objects between tests.
        AdConfig.isAppAdFree = false
        InterstitialAdHelper.adModelMap.clear()
        AdSessionState.openAdEnableInOnResume = false
        AdSessionState.openAdPreventedActivityList = ArrayList()
    }

    /** The splash with its startup run (consent, then the ad ids from initAdConfig). */
    private fun splash(): ActivityController<SplashScreenActivity> =
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

    /** Sends the app to the background and back, as ProcessLifecycleOwner sees it (700 ms pause delay). */
    private fun backgroundAndBack(screen: ActivityController<*>) {
        screen.pause().stop()
        idleFor(1000)
        screen.start().resume()
    }

    @Test
    fun splashAsksConsentThenItsInterstitialAtContinueFinishesAndTheLanguageScreenShowsANative() {
        UserMessagingPlatform::class.java.getDeclaredField("consentInformation").apply { isAccessible = true }.set(null, null)
        val consent = UserMessagingPlatform.getConsentInformation(app)
        assertFalse(consent.canRequestAds())
        val splash = splash().get()
        assertTrue(consent.canRequestAds())

        idleFor(2100)
        val continueText = splash.findViewById<View>(R.id.continue_text)
        assertEquals(View.VISIBLE, continueText.visibility)
        continueText.performClick()
        // The interstitial is on screen: the splash waits for its end (adFinished) to move on.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idleFor(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AppLanguageActivity::class.java.name, next.component!!.className)
        assertFalse(InterstitialAdHelper.isAdLoaded(splash.getString(R.string.splash_open)))

        val language = Robolectric.buildActivity(AppLanguageActivity::class.java, next).setup().get()
        idleFor(15000)
        val adView = language.binding.flNative.getChildAt(0) as NativeAdView
        assertEquals(View.VISIBLE, language.binding.flNative.visibility)
        assertTrue(adView.headlineView != null)
    }

    @Test
    fun openAdShowsOnResumeButNotOnAnExcludedScreenAndAdFreeHidesTheOpenAdAndTheNative() {
        // A device starts the manifest's androidx.startup provider (ProcessLifecycleOwner) in a new
        // process; Robolectric starts no provider and keeps AppInitializer from an earlier test.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val splash = splash()
        val finished = ArrayList<String>()
        AdModuleController.with().setOpenAdFinishedListener(splash.get(), object : AdFinishListener {
            override fun adFinished() { finished += "finished" }
        })
        // The pause loads the open ad; the splash is excluded, so its resume shows none.
        backgroundAndBack(splash)
        val manager = app.appOpenAdManager!!
        assertTrue(manager.isAdAvailable)
        assertFalse(manager.isShowingAd)
        splash.pause().stop()

        val language = Robolectric.buildActivity(AppLanguageActivity::class.java).setup()
        backgroundAndBack(language)
        assertTrue(manager.isShowingAd)
        idleFor(100)
        assertEquals(listOf("finished"), finished)
        assertFalse(manager.isShowingAd)

        // What a paid purchase does (prompt/MultiActionCallback kind 3).
        AdModuleController.with().setIsAppAdFree(true)
        AdActivityRegistry.onAdFree()
        backgroundAndBack(language)
        assertNull(app.appOpenAdManager)
        val again = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        idleFor(15000)
        assertEquals(View.GONE, again.binding.flNative.visibility)
    }

    /**
     * After a call (the app started before, so initAdConfig set the ad ids): the call-end screen
     * asks for its native under its key, then for its banner, and the banner is shown.
     */
    @Test
    fun callEndScreenLoadsItsNativeThenItsBanner() {
        splash()
        AdCache.adDataModel = null
        val screen = callEndScreen(app)
        idleFor(100)
        // The native that loaded for the screen, under the screen's key.
        assertEquals(screen.getString(R.string.ad_key_call_end_native), AdCache.adDataModel!!.keyForAdIDFromNativeAdIdModelMap)
        assertTrue(screen.binding!!.adContainer.getChildAt(0) is AdView)
    }
}
