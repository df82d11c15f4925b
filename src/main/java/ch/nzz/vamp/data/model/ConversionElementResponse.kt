/*
 * Carries a typed element from a JSON response, with a settings payload that can be any Parcelable
 * type T, and parcels it for Android. Fields are written and read back in the same fixed order.
 * Settings travel through writeParcelable, so the reader gets back a Parcelable of the runtime
 * class, and the CREATOR builds the star-projected type.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import ch.nzz.vamp.objects.Status

import com.google.gson.annotations.SerializedName
data class ConversionElementResponse<T : Parcelable>(
        @SerializedName("id")
        val id: String?,
        @SerializedName("snippetId")
        val snippetId: String?,
        @SerializedName("c1id")
        val c1id: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("status")
        val status: Status,
        @SerializedName("name")
        val name: String,
        @SerializedName("settings")
        val settings: T?
        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(snippetId)
        parcel.writeString(c1id)
        parcel.writeString(type)
        // Status is stored by its enum constant name. On read, Status.valueOf throws if the stored
        // string names no constant.
        parcel.writeString(status.name)
        parcel.writeString(name)
        parcel.writeParcelable(settings, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversionElementResponse<*>> {
        override fun createFromParcel(parcel: Parcel): ConversionElementResponse<*> {
            // readString()!! throws when type, status or name was written as null. Settings are
            // loaded with this class's class loader.
            return ConversionElementResponse<Parcelable>(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    Status.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readParcelable(ConversionElementResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ConversionElementResponse<*>?> {
            return arrayOfNulls(size)
        }
    }
}
