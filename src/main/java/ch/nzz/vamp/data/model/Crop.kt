/*
 * Describes one named crop region of an image URL as int x, y, width and height, parsed by Gson
 * and made Parcelable. The parcel methods move the two strings first and then the four ints in the
 * same order. Reordering a write without the matching read would swap coordinates.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class Crop(
        @SerializedName("url")
        val url: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("x")
        val x: Int,
        @SerializedName("y")
        val y: Int,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Crop> {
        override fun createFromParcel(parcel: Parcel): Crop {
            // readString()!! throws if url or name was null in the parcel.
            return Crop(
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Crop?> {
            return arrayOfNulls(size)
        }
    }
}
