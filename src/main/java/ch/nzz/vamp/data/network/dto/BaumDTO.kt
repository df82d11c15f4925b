/*
 * Gson data classes that map a navigation-tree JSON response onto nested Kotlin objects, with each
 * property bound to its JSON key through SerializedName. The root wraps an optional "baum" object
 * holding four navigation variants, a full and a main one, each also under a "_de" key. The full
 * variant nests containers, then sections, then recursively nested items; the main variants nest
 * only containers and items. The classes hold no logic, so every value comes straight from
 * parsing.
 */
package ch.nzz.vamp.data.network.dto

import com.google.gson.annotations.SerializedName
/**
 * The root's only property is nullable, so a response without a "baum" key parses to a BaumDTO
 * whose baum is null rather than failing.
 */
data class BaumDTO(
    @SerializedName("baum") val baum: Baum?
) {
    /**
     * The two full variants share FullNavigationAppDTO, while the two main variants use separate
     * classes with identical fields.
     */
    data class Baum(
        @SerializedName("full_navigation_app") val fullNavigationApp: FullNavigationAppDTO,
        @SerializedName("full_navigation_app_de") val fullNavigationAppDe: FullNavigationAppDTO,
        @SerializedName("main_navigation_app") val mainNavigationApp: MainNavigationAppDTO,
        @SerializedName("main_navigation_app_de") val mainNavigationAppDe: MainNavigationAppDeDTO
    ) {
        // Printed under the "BaumDTO" label rather than the class name.
        override fun toString(): String =
            "BaumDTO(fullNavigationApp=$fullNavigationApp, fullNavigationAppDe=$fullNavigationAppDe, " +
                "mainNavigationApp=$mainNavigationApp, mainNavigationAppDe=$mainNavigationAppDe)"

        /**
         * Full navigation goes three levels deep: containers hold sections, sections hold items,
         * and items can hold further items.
         */
        data class FullNavigationAppDTO(
            @SerializedName("containers") val containers: List<ContainerDTO>,
            @SerializedName("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @SerializedName("id") val id: String,
                @SerializedName("sections") val sections: List<SectionDTO>
            ) {
                /**
                 * Style and separator are set per section here, unlike the main variants, which
                 * put renderStyle on each item.
                 */
                data class SectionDTO(
                    @SerializedName("id") val id: String,
                    @SerializedName("items") val items: List<ItemDTO>,
                    @SerializedName("name") val name: String,
                    @SerializedName("separator") val separator: Boolean,
                    @SerializedName("style") val style: String
                ) {
                    /**
                     * Items nest through the nullable items list, so the tree ends wherever that
                     * key is missing or null.
                     */
                    data class ItemDTO(
                        @SerializedName("external") val external: Boolean,
                        @SerializedName("feature") val feature: String,
                        @SerializedName("id") val id: String,
                        @SerializedName("items") val items: List<ItemDTO>?,
                        @SerializedName("name") val name: String,
                        @SerializedName("tooltip") val tooltip: String,
                        @SerializedName("url") val url: String
                    )
                }
            }

            data class HeaderDTO(
                @SerializedName("id") val id: String,
                @SerializedName("title") val title: String
            )
        }

        /**
         * Main navigation is flatter than the full variant: each container lists its items
         * directly and carries its own title.
         */
        data class MainNavigationAppDTO(
            @SerializedName("containers") val containers: List<ContainerDTO>,
            @SerializedName("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @SerializedName("id") val id: String,
                @SerializedName("items") val items: List<ItemDTO>,
                @SerializedName("title") val title: String
            ) {
                data class ItemDTO(
                    @SerializedName("external") val external: Boolean,
                    @SerializedName("id") val id: String,
                    @SerializedName("name") val name: String,
                    @SerializedName("renderStyle") val renderStyle: String,
                    @SerializedName("url") val url: String
                )
            }

            data class HeaderDTO(
                @SerializedName("id") val id: String,
                @SerializedName("title") val title: String
            )
        }

        /**
         * Same fields as MainNavigationAppDTO, but data-class equality also checks the type, so an
         * instance of one never equals an instance of the other.
         */
        data class MainNavigationAppDeDTO(
            @SerializedName("containers") val containers: List<ContainerDTO>,
            @SerializedName("headers") val headers: List<HeaderDTO>
        ) {
            data class ContainerDTO(
                @SerializedName("id") val id: String,
                @SerializedName("items") val items: List<ItemDTO>,
                @SerializedName("title") val title: String
            ) {
                data class ItemDTO(
                    @SerializedName("external") val external: Boolean,
                    @SerializedName("id") val id: String,
                    @SerializedName("name") val name: String,
                    @SerializedName("renderStyle") val renderStyle: String,
                    @SerializedName("url") val url: String
                )
            }

            data class HeaderDTO(
                @SerializedName("id") val id: String,
                @SerializedName("title") val title: String
            )
        }
    }
}
