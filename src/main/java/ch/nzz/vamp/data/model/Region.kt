/*
 * Gson fills a region from the region config JSON, and Android can carry it in a Parcel that holds
 * only the four constructor strings.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("startseite")
    val startseite: String?

): Parcelable {

    // What the region config switches on for the region (the onboarding's region step keeps them);
    // they are not part of the parcel.
    @SerializedName("showWeatherBadge")
    val showWeatherBadge: Boolean = false
    @SerializedName("enableRegionalReporting")
    val enableRegionalReporting: Boolean = false
    @SerializedName("doesSendRegionKey")
    val doesSendRegionKey: Boolean = false
    @SerializedName("regionalReportUrl")
    val regionalReportUrl: String? = null
    @SerializedName("enableFetching")
    val enableFetching: Boolean = false
    @SerializedName("showNotificationAlert")
    val showNotificationAlert: Boolean = false

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel, because a Parcel keeps no field
     * names; swapping two writes would swap those values on the other side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeString(key)
            writeString(name)
            writeString(link)
            writeString(startseite)
        }

    class Creator: Parcelable.Creator<Region> {
        /**
         * Reads the four strings in write order. The body flags take their defaults, so a region
         * sent with showWeatherBadge true comes back with false.
         */
        override fun createFromParcel(src: Parcel): Region = src.run{
            Region(
                readString(),
                readString(),
                readString(),
                readString())
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field by name to rebuild a Region, so it must be a
         * plain Java field.
         */
        @JvmField final val CREATOR: Parcelable.Creator<Region> = Creator()
    }

}
