/*
 * Referrer kinds: Gson matches the annotated names, while value carries each constant's own
 * string.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName

enum class ReferrerType(val value: String) {

    @SerializedName("smart-briefing-article")
    SmartBriefingArticle("smart-briefing-article"),

    @SerializedName("smart-latest-article")
    SmartLatestArticle("smart-latest-article"),

    /**
     * Here the two differ: JSON "smart-briefing-podcast" becomes this constant, whose value is
     * "smart-podcast".
     */
    @SerializedName("smart-briefing-podcast")
    SmartPodcast("smart-podcast"),
}
