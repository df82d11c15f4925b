/*
 * Header kinds that Gson maps from lowercase JSON strings through SerializedName.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
enum class ColoredHeader {
    @SerializedName("briefing")
    Briefing,

    @SerializedName("breaking")
    Breaking,

    @SerializedName("sponsored")
    Sponsored,

    @SerializedName("opinion")
    Opinion
}
