/*
 * Lists navigation target kinds; Gson maps the lowercase keys to them, while NavigationPayload
 * parcels them by constant name.
 */
package ch.nzz.vamp.data.model

enum class NavigationType {
    @com.google.gson.annotations.SerializedName("article")
    Article,
    @com.google.gson.annotations.SerializedName("page")
    Page,
    @com.google.gson.annotations.SerializedName("gallery")
    Gallery,
    @com.google.gson.annotations.SerializedName("external")
    External
}
