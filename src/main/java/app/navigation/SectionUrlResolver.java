/*
 * Keeps config and billing dependencies, null-checked at construction, and resolves a
 * side-navigation item's link to the region's start page when the item points at /startseite.
 */
package app.navigation;

import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.SideNavigation;

import textsearch.StringUtilsKt;

import app.config.ConfigManager;

import config.BillingProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SectionUrlResolver {
    public final ConfigManager configManager;
    public final BillingProvider customerConfigurator;

    public SectionUrlResolver(ConfigManager configManager, BillingProvider billingProvider) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        Intrinsics.checkNotNullParameter(billingProvider, "customerConfigurator");
        this.configManager = configManager;
        this.customerConfigurator = billingProvider;
    }

    public static String resolveUrl(Region region, SideNavigation.Section.SectionItem item) {
        // The region's start page wins only when region and start page are both non-null and the
        // URL matches /startseite; a null region is allowed and gives the item's own URL. The
        // third matches argument is false here but true in the mapper.
        return (region != null ? region.getStartseite() : null) != null && StringUtilsKt.matches(item.getUrl(), "/startseite", false)
                ? region.getStartseite() : item.getUrl();
    }
}
