/*
 * Checks BillingManager's product queries, billing-period parsing and purchase results, which
 * reach a PaywallItemsListener whose lambda records (ok, code) pairs. BillingClient.setPaidForTest
 * chooses whether a purchase goes through. It is static state, so @After resets it. details() and
 * tapPlan() idle the main looper after each asynchronous call so that its callbacks have finished
 * before anything is asserted.
 */
package app.billing

import U1.j_2
import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.QueryProductDetailsParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import updates.PaywallItemsListener

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = ArrayList<Pair<Any?, Any?>>()
    /**
     * The manager and its listener are created once per test instance, so results holds only that
     * test's purchase reports.
     */
    private val manager = BillingManager(activity, PaywallItemsListener(Any(), 18) { ok, code -> results.add(ok to code) })

    @After
    fun unpaid() = BillingClient.setPaidForTest(false)

    /**
     * Returns an empty list if the query callback has not run by the time the looper is idle; a
     * destructuring caller would then throw.
     */
    private fun details(vararg ids: Pair<String, String>): List<j_2> {
        var got: List<j_2> = emptyList()
        manager.queryProducts(ids.map { QueryProductDetailsParams.Product(it.first, it.second) }) { got = it }
        shadowOf(Looper.getMainLooper()).idle()
        return got
    }

    /** What the plan tap does once the product's details are in: the store's purchase screen. */
    private fun tapPlan(productId: String) {
        // single() throws unless the launch hands over exactly one product, so tapPlan also checks
        // that the purchase was for one product.
        manager.launchPurchase(activity, productId, "subs") { list ->
            manager.clientFor(activity).buyIntentFor(list.single().c, list.single().d)
            // Setting up ProxyBillingActivity runs the purchase screen that the buy intent stands
            // for.
            Robolectric.buildActivity(ProxyBillingActivity::class.java).setup()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun planPeriodsAndTrialReadFromTheStoreAnswer() {
        val (monthly, yearlyTrial) = details("premium_monthly" to "subs", "premium_yearly_trial_7day" to "subs")
        val monthlyPhases = monthly.j!!.single().d.a
        val trialPhases = yearlyTrial.j!!.single().d.a
        assertEquals(1, monthlyPhases.size)
        // A monthly plan parses to 30 days, unit "m" and a cycle of "1".
        val month = BillingManager.parseBillingPeriod(monthlyPhases[0].d)
        assertEquals(listOf(30f, "m", "1"), listOf(month.days, month.periodType, month.cycle))
        // The free first phase is the trial: 7 days, shown as "7" of unit "d".
        assertEquals(0L, trialPhases[0].b)
        val trial = BillingManager.parseBillingPeriod(trialPhases[0].d)
        assertEquals(listOf(7f, "d", "7"), listOf(trial.days, trial.periodType, trial.cycle))
        // After the trial phase, the plan's next phase parses with unit "y".
        assertEquals("y", BillingManager.parseBillingPeriod(trialPhases[1].d).periodType)
    }

    @Test
    fun unpaidPurchaseIsReportedCancelled() {
        tapPlan("premium_monthly")
        // The unpaid path reports exactly one result: false with USER_CANCELED.
        assertEquals(listOf(false to BillingClient.BillingResponseCode.USER_CANCELED), results)
    }

    @Test
    fun paidPurchaseIsReportedBought() {
        BillingClient.setPaidForTest(true)
        tapPlan("premium_monthly")
        // When paid, the same tap reports true with OK instead.
        assertEquals(listOf(true to BillingClient.BillingResponseCode.OK), results)
    }
}
