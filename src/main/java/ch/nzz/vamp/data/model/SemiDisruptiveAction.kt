/*
 * Carries one call-to-action button (label, link and optional tracking key) that Gson fills from
 * JSON and Android passes between components as a Parcelable. writeToParcel and the Creator use
 * the same three-string layout, and SemiDisruptiveOverlay reuses both to nest its actions in its
 * own parcel.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class SemiDisruptiveAction(
        @SerializedName("label") val label: String,
        @SerializedName("href") val link: String,
        @SerializedName("trackingKey") val trackingKey: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly: label, link, then the tracking key.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(link)
        // A null tracking key is written as a null string, so reading it back gives null again.
        out.writeString(trackingKey)
    }

    class Creator : Parcelable.Creator<SemiDisruptiveAction> {
        override fun createFromParcel(parcel: Parcel): SemiDisruptiveAction {
            return SemiDisruptiveAction(
                label = parcel.readString()!!,
                link = parcel.readString()!!,
                trackingKey = parcel.readString(),
            )
        }
        override fun newArray(size: Int): Array<SemiDisruptiveAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SemiDisruptiveAction> = Creator()
    }

}
