/*
 * Carries url, title, catchline and image strings plus an optional TrackInfoC1 block read from
 * JSON, and passes them through parcels. The four strings are written as they are. The nested
 * block is preceded by a 0/1 flag and, when present, is written inline by its own writeToParcel.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
/**
 * The JSON key c1 maps to the property trackInfoC1; every other key matches its property name.
 */
data class TrackInfo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("catchline")
    val catchline: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("c1")
    val trackInfoC1: TrackInfoC1?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(title)
        out.writeString(catchline)
        out.writeString(image)
        if (trackInfoC1 == null) out.writeInt(0) else { out.writeInt(1); trackInfoC1.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackInfo> = object : Parcelable.Creator<TrackInfo> {
            // Reads back in write order. A flag of 0 leaves trackInfoC1 null and reads nothing
            // further; otherwise TrackInfoC1.CREATOR reads the nested fields from the same
            // position.
            override fun createFromParcel(source: Parcel): TrackInfo = TrackInfo(
                url = source.readString(),
                title = source.readString(),
                catchline = source.readString(),
                image = source.readString(),
                trackInfoC1 = if (source.readInt() == 0) null else TrackInfoC1.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<TrackInfo?> = arrayOfNulls(size)
        }
    }
}
