package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import lf.b_2

/**
 * Call-to-action with a label and target; JSON key "href" is mapped to the link property.
 */
data class SemiDisruptiveAction(
        @b_2("label") val label: String,
        @b_2("href") val link: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly: label, then link.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(link)
    }

    class Creator : Parcelable.Creator<SemiDisruptiveAction> {
        /**
         * Both strings were written non-null, so a null read means the parcel is out of step and
         * fails fast.
         */
        override fun createFromParcel(parcel: Parcel): SemiDisruptiveAction {
            return SemiDisruptiveAction(
                label = parcel.readString()!!,
                link = parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<SemiDisruptiveAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SemiDisruptiveAction> = Creator()
    }

}
