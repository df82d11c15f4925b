/*
 * Holds the label, URL and active state of one sticky bar action and parcels them as two strings.
 * These are followed by a presence flag and, when set, the Boolean as 0 or 1.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class StickyBarAction(
    @SerializedName("label")
    val label: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("isActive")
    val isActive: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(url)
        // When isActive is set, the block's writeInt(1) runs before the outer call writes the
        // value. So true gives 1, 1, false gives 1, 0, and null gives a single 0, matching the
        // reader below.
        out.writeInt(if (isActive == null) 0 else { out.writeInt(1); (if (isActive) 1 else 0) })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickyBarAction> = object : Parcelable.Creator<StickyBarAction> {
            override fun createFromParcel(source: Parcel): StickyBarAction = StickyBarAction(
                label = source.readString(),
                url = source.readString(),
                isActive = if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<StickyBarAction?> = arrayOfNulls(size)
        }
    }
}
