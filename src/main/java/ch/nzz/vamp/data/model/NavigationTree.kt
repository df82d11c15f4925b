/*
 * Pairs the side navigation with the main slider menu navigation.
 */
package ch.nzz.vamp.data.model

data class NavigationTree(
    val sideNavigationApp: SideNavigation,
    val mainNavigationApp: SliderMenu
)
