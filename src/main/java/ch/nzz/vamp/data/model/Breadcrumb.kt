/*
 * Represents a name and path pair that Gson maps from JSON and that Android can pass as a
 * Parcelable, writing name and then path and reading them back in that order.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class Breadcrumb(
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    val path: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up, and both
     * strings are asserted non-null on read.
     */
    companion object CREATOR : Parcelable.Creator<Breadcrumb> {
        override fun createFromParcel(parcel: Parcel): Breadcrumb {
            return Breadcrumb(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Breadcrumb?> {
            return arrayOfNulls(size)
        }
    }
}
