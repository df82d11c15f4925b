/*
 * Holds seven nullable tracking strings from JSON (keys such as "content-id" and "cms-id", mapped
 * by Gson) and lets them pass between Android components as a Parcelable; writeToParcel and the
 * Creator must handle the fields in the same order.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class TrackInfoC1(

    @field:SerializedName("content-id") val contentId: String?,

    @field:SerializedName("cms-id") val cmsId: String?,

    @field:SerializedName("channel") val channel: String?,

    @field:SerializedName("subChannel") val subChannel: String?,

    @field:SerializedName("subSubChannel") val subSubChannel: String?,

    @field:SerializedName("heading") val heading: String?,

    @field:SerializedName("tag") val tag: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order. Parcel has no field names, so adding or reordering
     * a field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(cmsId)
        out.writeString(channel)

        out.writeString(subChannel)
        out.writeString(subSubChannel)
        out.writeString(heading)
        out.writeString(tag)
    }

    class Creator : Parcelable.Creator<TrackInfoC1> {
        /**
         * Kotlin evaluates named arguments in the order written, so the seven reads match the
         * write order; null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel) = TrackInfoC1(
            contentId = parcel.readString(),
            cmsId = parcel.readString(),
            channel = parcel.readString(),
            subChannel = parcel.readString(),
            subSubChannel = parcel.readString(),
            heading = parcel.readString(),
            tag = parcel.readString()
        )

        override fun newArray(size: Int): Array<TrackInfoC1?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackInfoC1> = Creator()
    }
}
