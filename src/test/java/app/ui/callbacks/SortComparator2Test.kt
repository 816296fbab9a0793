/*
 * Sorting paywall entries with SortComparator2(15) must move the selected offer to the front while
 * the unselected offers keep their input order.
 */
package app.ui.callbacks

import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.models.PaywallOfferItem
import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparator2Test {

    @Test
    fun paywallOrderPutsSelectedOffersFirstAndKeepsTheRestInPlace() {
        val monthly = PaywallAllDataModel(PaywallOfferItem(key = "monthly"))
        val yearly = PaywallAllDataModel(PaywallOfferItem(key = "yearly", isSelected = true))
        val weekly = PaywallAllDataModel(PaywallOfferItem(key = "weekly"))

        val sorted = listOf(monthly, yearly, weekly).sortedWith(SortComparator2(15))

        // sortedWith is a stable sort, so monthly staying ahead of weekly means the comparator
        // ranks those two as equal.
        assertEquals(listOf("yearly", "monthly", "weekly"), sorted.map { it.paywallOfferItem.key })
    }
}
