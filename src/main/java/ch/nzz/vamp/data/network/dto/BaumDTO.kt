package ch.nzz.vamp.data.network.dto

import lf.b_2

/**
 * The whole tree is optional: a response without "baum" leaves this null, so callers must handle
 * having no navigation at all.
 */
data class BaumDTO(
    @b_2("baum") val baum: Baum?
) {
    /**
     * Only the nested lists in full_navigation_app items may be absent; every other field here is
     * non-null, so a missing key yields a null slipped past Kotlin's type at runtime.
     */
    data class Baum(
        @b_2("full_navigation_app") val fullNavigationApp: FullNavigationAppDTO,
        @b_2("full_navigation_app_de") val fullNavigationAppDe: FullNavigationAppDTO,
        @b_2("main_navigation_app") val mainNavigationApp: MainNavigationAppDTO,
        @b_2("main_navigation_app_de") val mainNavigationAppDe: MainNavigationAppDeDTO
    ) {
        // Printed under the "BaumDTO" label rather than the class name.
        override fun toString(): String =
            "BaumDTO(fullNavigationApp=$fullNavigationApp, fullNavigationAppDe=$fullNavigationAppDe, " +
                "mainNavigationApp=$mainNavigationApp, mainNavigationAppDe=$mainNavigationAppDe)"

        /**
         * Each navigation variant comes twice, once per key with and without the "_de" suffix;
         * both must be present in a non-null baum.
         */
        data class FullNavigationAppDTO(
            @b_2("containers") val containers: List<ContainerDTO>,
            @b_2("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @b_2("id") val id: String,
                @b_2("sections") val sections: List<SectionDTO>
            ) {
                data class SectionDTO(
                    @b_2("id") val id: String,
                    @b_2("items") val items: List<ItemDTO>,
                    @b_2("name") val name: String,
                    @b_2("separator") val separator: Boolean,
                    @b_2("style") val style: String
                ) {
                    /**
                     * Items nest recursively through their own items list, which is nullable; a
                     * leaf item carries null or an empty list, and code walking the tree must stop
                     * on both.
                     */
                    data class ItemDTO(
                        @b_2("external") val external: Boolean,
                        @b_2("feature") val feature: String,
                        @b_2("id") val id: String,
                        @b_2("items") val items: List<ItemDTO>?,
                        @b_2("name") val name: String,
                        @b_2("tooltip") val tooltip: String,
                        @b_2("url") val url: String
                    )
                }
            }

            data class HeaderDTO(
                @b_2("id") val id: String,
                @b_2("title") val title: String
            )
        }

        data class MainNavigationAppDTO(
            @b_2("containers") val containers: List<ContainerDTO>,
            @b_2("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @b_2("id") val id: String,
                @b_2("items") val items: List<ItemDTO>,
                @b_2("title") val title: String
            ) {
                data class ItemDTO(
                    @b_2("external") val external: Boolean,
                    @b_2("id") val id: String,
                    @b_2("name") val name: String,
                    @b_2("renderStyle") val renderStyle: String,
                    @b_2("url") val url: String
                )
            }

            data class HeaderDTO(
                @b_2("id") val id: String,
                @b_2("title") val title: String
            )
        }

        /**
         * This has the same shape as MainNavigationAppDTO but is kept as separate types, so a
         * change to one wire format does not touch the other.
         */
        data class MainNavigationAppDeDTO(
            @b_2("containers") val containers: List<ContainerDTO>,
            @b_2("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @b_2("id") val id: String,
                @b_2("items") val items: List<ItemDTO>,
                @b_2("title") val title: String
            ) {
                data class ItemDTO(
                    @b_2("external") val external: Boolean,
                    @b_2("id") val id: String,
                    @b_2("name") val name: String,
                    @b_2("renderStyle") val renderStyle: String,
                    @b_2("url") val url: String
                )
            }

            data class HeaderDTO(
                @b_2("id") val id: String,
                @b_2("title") val title: String
            )
        }
    }
}
