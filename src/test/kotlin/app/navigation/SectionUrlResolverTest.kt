/*
 * Checks when resolveUrl replaces an item's url with the region's start page.
 */
package app.navigation

import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.SideNavigation
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionUrlResolverTest {
    private val region = Region("bl", "Baselland", "/baselland", "/regionen/baselland")

    /** The section resolver swaps the start page only on an exact (case-sensitive) match. */
    @Test
    fun resolverMatchesTheStartPageCaseSensitively() {
        fun entry(url: String) = SideNavigation.Section.SectionItem("i", "n", url, "", false, null)
        // Region "bl" has the start page "/regionen/baselland", so "/startseite" becomes that.
        // "/Startseite" comes back unchanged, and with no region nothing is replaced.
        assertEquals("/regionen/baselland", SectionUrlResolver.resolveUrl(region, entry("/startseite")))
        assertEquals("/Startseite", SectionUrlResolver.resolveUrl(region, entry("/Startseite")))
        assertEquals("/startseite", SectionUrlResolver.resolveUrl(null, entry("/startseite")))
    }
}
