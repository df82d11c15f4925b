/*
 * Turns the network navigation tree DTO into SideNavigation sections, one per section DTO and in
 * the same order, each with its items and one level of sub-items. Links matching /startseite are
 * replaced with the region's start page when it has one, and for Germany a top-level /briefing
 * link gets an extra query flag.
 */
package app.navigation;

import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.SideNavigation;
import ch.nzz.vamp.data.network.dto.BaumDTO;

import flavor.FlavorConfigurator;

import textsearch.StringUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SideNavigationMapper {
    public final FlavorConfigurator flavorConfigurator;

    public SideNavigationMapper(FlavorConfigurator flavorConfigurator) {
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        this.flavorConfigurator = flavorConfigurator;
    }

    // Maps the container's sections; start page links use the region's start page when it has one.
    public static ArrayList<SideNavigation.Section> mapSections(BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO containerDTO, Region region, CountryModel countryModel) {
        // Collects one Section per section DTO; a container with no sections yields an empty list.
        ArrayList arrayList = new ArrayList();
        for (BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO.SectionDTO sectionDTO : containerDTO.getSections()) {
            String sectionId = sectionDTO.getId();
            String sectionName = sectionDTO.getName();
            String style = sectionDTO.getStyle();
            boolean separator = sectionDTO.getSeparator();
            List<BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO.SectionDTO.ItemDTO> listItems = sectionDTO.getItems();
            ArrayList<SideNavigation.Section.SectionItem> sectionItems = new ArrayList<>();
            for (BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO.SectionDTO.ItemDTO itemDTO : listItems) {
                ArrayList<SideNavigation.Section.SectionItem> subItems = new ArrayList<>();
                List<BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO.SectionDTO.ItemDTO> items = itemDTO.getItems();
                // A null sub-item list is allowed; the item then gets an empty sub-item list,
                // never null.
                if (items != null) {
                    for (BaumDTO.Baum.FullNavigationAppDTO.ContainerDTO.SectionDTO.ItemDTO subItemDTO : items) {
                        String id = subItemDTO.getId();
                        String name = subItemDTO.getName();
                        String url = subItemDTO.getUrl();
                        // A sub-item's URL is replaced only when region is non-null and its start
                        // page is non-null; otherwise the DTO URL is kept.
                        if (StringUtilsKt.matches(url, "/startseite", true) && region != null) {
                            String startseite = region.getStartseite();
                            if (startseite != null) {
                                url = startseite;
                            }
                        }
                        String feature = subItemDTO.getFeature();
                        boolean external = subItemDTO.getExternal();
                        // Sub-items are leaves: their own nested items are not read and they get
                        // null instead of a child list.
                        subItems.add(new SideNavigation.Section.SectionItem(id, name, url, feature, external, null));
                    }
                }
                String callbackIdentifier = itemDTO.getId();
                String displayName = itemDTO.getName();
                String url = itemDTO.getUrl();
                // The start page check runs first, so the /briefing rule is only tried when no
                // start page replacement happened.
                if (StringUtilsKt.matches(url, "/startseite", true) && (region != null ? region.getStartseite() : null) != null) {
                    url = region.getStartseite();
                } else if (countryModel == CountryModel.DE && Intrinsics.areEqual(url, "/briefing")) {
                    url = url.concat("?intl=true");
                }
                String feature = itemDTO.getFeature();
                boolean external = itemDTO.getExternal();
                // Unlike sub-items, a top-level item carries its list of sub-items, which may be
                // empty.
                sectionItems.add(new SideNavigation.Section.SectionItem(callbackIdentifier, displayName, url, feature, external, subItems));
            }
            arrayList.add(new SideNavigation.Section(sectionId, sectionName, style, separator, sectionItems));
        }
        return arrayList;
    }
}
