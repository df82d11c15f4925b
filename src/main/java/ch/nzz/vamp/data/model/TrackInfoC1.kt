package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonName

/**
 * Parcelable by hand: writeToParcel and createFromParcel must handle the same seven fields in the
 * same order, since a parcel carries no field names.
 */
data class TrackInfoC1(

    @field:JsonName("content-id") val contentId: String?,

    @field:JsonName("cms-id") val cmsId: String?,

    @field:JsonName("channel") val channel: String?,

    @field:JsonName("subChannel") val subChannel: String?,

    @field:JsonName("subSubChannel") val subSubChannel: String?,

    @field:JsonName("heading") val heading: String?,

    @field:JsonName("tag") val tag: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each field is written with writeString, which accepts null, so every nullable property
     * survives the round trip as null.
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

    /**
     * Reads fields in the exact order writeToParcel wrote them; adding or reordering a field means
     * changing both sides together.
     */
    class Creator : Parcelable.Creator<TrackInfoC1> {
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
