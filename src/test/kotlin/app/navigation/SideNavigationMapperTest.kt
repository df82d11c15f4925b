/*
 * Maps a one-section container into side menu sections and checks the urls: start page links take
 * the region's page, and the briefing link gets a flag depending on the country.
 */
package app.navigation

import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.SideNavigation
import ch.nzz.vamp.data.network.dto.BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SideNavigationMapperTest {
    /**
     * id and name are built from the url, so items differ only by url; items defaults to null,
     * meaning no sub-items.
     */
    private fun item(url: String, items: List<ContainerDTO.SectionDTO.ItemDTO>? = null) =
        ContainerDTO.SectionDTO.ItemDTO(false, "", "id$url", items, "name$url", "", url)

    private fun container(vararg items: ContainerDTO.SectionDTO.ItemDTO) =
        ContainerDTO("c", listOf(ContainerDTO.SectionDTO("s", items.toList(), "Ressorts", true, "brand")))

    private val region = Region("bl", "Baselland", "/baselland", "/regionen/baselland")

    /** The side menu's start page entries (items and sub-items) open the region's start page. */
    @Test
    fun startPageLinksTakeTheRegionsStartPage() {
        // Unlike SectionUrlResolver, the mapper must also replace "/Startseite" with a capital S
        // here, and do the same for the lowercase sub-item.
        val sections = SideNavigationMapper.mapSections(
            container(item("/Startseite", listOf(item("/startseite"), item("/sport")))), region, CountryModel.CH
        )
        val section = sections.single() as SideNavigation.Section
        assertEquals("Ressorts", section.name)
        val entry = section.items.single()
        assertEquals("/regionen/baselland", entry.url)
        assertEquals(listOf("/regionen/baselland", "/sport"), entry.items!!.map { it.url })
    }

    /** Without a region the links stay; the briefing asks for the international edition in DE. */
    @Test
    fun briefingGetsTheIntlFlagOnlyInGermany() {
        val de = SideNavigationMapper.mapSections(container(item("/briefing"), item("/startseite")), null, CountryModel.DE)
        val ch = SideNavigationMapper.mapSections(container(item("/briefing")), null, CountryModel.CH)
        val deItems = (de.single() as SideNavigation.Section).items
        assertEquals(listOf("/briefing?intl=true", "/startseite"), deItems.map { it.url })
        assertEquals("/briefing", (ch.single() as SideNavigation.Section).items.single().url)
        // Items built with null sub-items come out with empty lists, not null.
        assertTrue(deItems.all { it.items!!.isEmpty() })
    }
}
