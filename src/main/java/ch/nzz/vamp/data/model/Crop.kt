package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import lf.b_2

data class Crop(
        @b_2("url")
        val url: String,
        @b_2("name")
        val name: String,
        @b_2("x")
        val x: Int,
        @b_2("y")
        val y: Int,
        @b_2("width")
        val width: Int,
        @b_2("height")
        val height: Int
) : Parcelable {

    /**
     * Four ints follow the two strings; createFromParcel reads them back in the same order as x,
     * y, width, height.
     */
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
            // url and name are asserted non-null, so a parcel holding null strings throws.
            return Crop(
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Crop?> {
            return arrayOfNulls(size)
        }
    }
}
