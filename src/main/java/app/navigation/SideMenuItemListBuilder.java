/*
 * Turns the config's navigation tree into a flat row list, each group followed directly by its
 * children, between fixed rows at both ends. filterSideMenuItems then narrows such a list to what
 * the current user sees, dropping its Logout row when nobody is signed in.
 */
package app.navigation;

import app.config.ConfigManager;

import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.data.model.SideNavigation;
import ch.nzz.vamp.data.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the side menu's rows from the navigation tree of the config, with the section links
 * resolved for the user's region.
 */
public final class SideMenuItemListBuilder {
    public final ConfigManager configManager;

    public SideMenuItemListBuilder(ConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * The side menu's rows for the navigation tree: the account row and the search field first,
     * then each section's entries with their children (hidden until the group opens; a topics
     * section shows them as chips), and the logout row last. Entries of a "brand" section take the
     * dark rows; the first entry of a section with a separator draws it.
     */
    public final ArrayList<SideMenuItem> generateSideMenuItemList(SideNavigation sideNavigation, Region region) {
        ArrayList<SideMenuItem> items = new ArrayList<>();
        items.add(SideMenuItem.User.INSTANCE);
        items.add(SideMenuItem.Search.INSTANCE);
        for (SideNavigation.Section section : sideNavigation.getContainers()) {
            // Styles compare by equals from the constant, so a null style is neither brand nor
            // topics and its rows are light.
            boolean brand = SideMenuItem.STYLE_BRAND.equals(section.getStyle());
            boolean topics = SideMenuItem.STYLE_TOPICS.equals(section.getStyle());
            boolean first = true;
            for (SideNavigation.Section.SectionItem entry : section.getItems()) {
                // A null child list counts as empty: the group is added without children and its
                // has-children argument is false.
                List<SideNavigation.Section.SectionItem> children = entry.getItems() != null
                        ? entry.getItems() : Collections.<SideNavigation.Section.SectionItem>emptyList();
                // Children pick ChildDark or ChildLight by brand alone; the Topic type applies
                // only to the group row.
                SideMenuItem.ItemViewType groupType = topics ? SideMenuItem.ItemViewType.Topic
                        : brand ? SideMenuItem.ItemViewType.GroupDark : SideMenuItem.ItemViewType.GroupLight;
                // Example: a section with a separator and entries A (children a1, a2) and B gives
                // rows A (separator, has children), a1, a2, B (no separator, no children).
                SideMenuItem.GroupItem group = new SideMenuItem.GroupItem(entry.getId(), entry.getName(),
                        SectionUrlResolver.resolveUrl(region, entry), section.getStyle(), entry.getFeature(), first && section.getSeparator(),
                        !children.isEmpty(), groupType);
                items.add(group);
                for (SideNavigation.Section.SectionItem child : children) {
                    // Each child carries its parent's id and the parent row itself, so the two
                    // stay linked in the flat list.
                    items.add(new SideMenuItem.ChildItem(child.getId(), entry.getId(), child.getName(),
                            SectionUrlResolver.resolveUrl(region, child), child.getFeature(), child.getExternal(), group,
                            brand ? SideMenuItem.ItemViewType.ChildDark : SideMenuItem.ItemViewType.ChildLight, false));
                }
                first = false;
            }
        }
        items.add(SideMenuItem.Logout.INSTANCE);
        return items;
    }

    /**
     * The rows the user gets: the logout row only when signed in, the registration entries only
     * when signed out.
     */
    public final ArrayList<SideMenuItem> filterSideMenuItems(ArrayList<SideMenuItem> items, User user) {
        // A null user counts as signed out, which drops Logout and keeps the registration groups.
        boolean signedIn = user != null && user.getSignedIn();
        // A new list is built; the input list is left unchanged and the row order is kept.
        ArrayList<SideMenuItem> visible = new ArrayList<>();
        for (SideMenuItem item : items) {
            // Logout is matched by identity with its singleton, so only the instance that
            // generateSideMenuItemList adds is recognised.
            if (item == SideMenuItem.Logout.INSTANCE && !signedIn) {
                continue;
            }
            if (signedIn && item instanceof SideMenuItem.GroupItem
                    && ((SideMenuItem.GroupItem) item).isRegistration(this.configManager)) {
                continue;
            }
            visible.add(item);
        }
        return visible;
    }
}
