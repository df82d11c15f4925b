/*
 * Models side-menu entries as a sealed hierarchy. It has three singleton items (user, search,
 * logout), group items, and child items linked to a group, and each one carries an id, a view type
 * and a mutable visibility. A group's predicates compare its private feature string with constants
 * or config values, and they test URL prefixes against config page paths, using constants when
 * config is missing.
 */
package ch.nzz.vamp.data.model

import ch.nzz.vamp.BuildConfig
import app.config.ConfigManager
import flavor.FlavorConfigurator

sealed class SideMenuItem(val id: String, val itemViewType: ItemViewType, var visible: Boolean = true) {
    enum class ItemViewType {
        GroupLight, GroupDark, ChildLight, ChildDark, User, Search, Logout, Topic
    }

    companion object {
        const val STYLE_TOPICS = "topics"
        const val STYLE_BRAND = "brand"
        const val OPEN_IN_BROWSER_ITEM = "openBrowser"
        const val SEARCH_ITEM = "searchLink"
        const val COUNTRY_SWITCHER = "country_switcher"
        const val SUBSCRIPTION_MARK = "/abonnemente"
        const val REGISTRATION = "/registrieren"
    }

    object User : SideMenuItem("side_menu_item_user_id", ItemViewType.User)
    object Search : SideMenuItem("side_menu_item_search_id", ItemViewType.Search)
    object Logout : SideMenuItem("side_menu_item_logout_id", ItemViewType.Logout)

    class GroupItem(
        id: String,
        val name: String,
        val url: String,
        val style: String,
        private val feature: String,
        val separator: Boolean,
        val hasChildren: Boolean,
        itemViewType: ItemViewType,
    ) : SideMenuItem(id, itemViewType) {

        val isSearchItem get() = feature == SEARCH_ITEM
        /**
         * If any link in the config chain is null, the feature is compared with null, and the
         * result is false.
         */
        fun isProGlobal(configManager: ConfigManager) = feature == configManager.config?.general?.baum?.features?.proGlobal
        val isCountrySwitcher get() = feature == COUNTRY_SWITCHER
        fun hasOpenInBrowserIcon() = feature == OPEN_IN_BROWSER_ITEM
        /**
         * The result depends only on the build flavor and the feature, and is true just when the
         * flavor is not NZZ and the feature is highlight--freemium.
         */
        fun hasAboPlusIcon(flavorConfigurator: FlavorConfigurator) = BuildConfig.FLAVOR != "NZZ" && feature == "highlight--freemium"
        /**
         * The prefix check ignores case, so a url of "/Registrieren/x" matches the fallback
         * "/registrieren".
         */
        fun isRegistration(configManager: ConfigManager) = url.startsWith(
            configManager.config?.general?.pages?.registration ?: REGISTRATION,
            true
        )

        fun isAbonnamente(configManager: ConfigManager) = url.startsWith(
            configManager.config?.general?.pages?.abonnemente ?: SUBSCRIPTION_MARK,
            true
        )
    }

    class ChildItem(
        id: String,
        val parentId: String,
        val name: String,
        val url: String,
        val feature: String,
        val external: Boolean,
        val groupItem: GroupItem,
        itemViewType: ItemViewType,
        visible: Boolean = false
    ) : SideMenuItem(id, itemViewType, visible)
}
