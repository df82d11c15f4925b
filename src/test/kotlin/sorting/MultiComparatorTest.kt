/*
 * Pins the order MultiComparator gives for kinds 5 and 6, the two kinds the tests below cover.
 */
package sorting

import ch.nzz.vamp.data.model.Municipalities
import org.junit.Assert.assertEquals
import org.junit.Test

class MultiComparatorTest {
    /** Request signing (RequestSigner.sortByKey) orders the parameters by key with kind 5. */
    @Test
    fun kind5OrdersMapEntriesByKey() {
        // linkedMapOf keeps insertion order, so the result below shows the comparator's order
        // rather than a hash order.
        val params = linkedMapOf("timestamp" to "1", "apiKey" to "k", "nonce" to "n")
        val sorted = params.entries.sortedWith(MultiComparator(5))
        assertEquals(listOf("apiKey", "nonce", "timestamp"), sorted.map { it.key })
    }

    /** The selected municipalities (ClickDispatcher) are ordered by name with kind 6. */
    @Test
    fun kind6OrdersMunicipalitiesByNameWithUnnamedFirst() {
        // Name is the third constructor argument and id the fourth. The other fields stay null.
        fun item(name: String?, id: String) = Municipalities.GemeindeItem(null, null, name, id, null)
        val selected = mutableListOf(item("Liestal", "1"), item(null, "2"), item("Arlesheim", "3"))
        selected.sortWith(MultiComparator(6))
        // The null name sorts first, then names alphabetically: "2" (no name), "3" (Arlesheim),
        // "1" (Liestal).
        assertEquals(listOf("2", "3", "1"), selected.map { it.id })
    }
}
