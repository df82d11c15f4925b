/*
 * Wraps a single regulation string so it can travel either as Serializable or as Parcelable, and
 * the parcel form stores only that one string.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CMPRegulationResponse(val regulation: String) : Serializable, Parcelable {

    companion object {
        /**
         * Constant to compare against regulation; this class itself never checks the value.
         */
        const val GDPR: String = "GDPR"

        @JvmField
        val CREATOR: Parcelable.Creator<CMPRegulationResponse> =
            object : Parcelable.Creator<CMPRegulationResponse> {
                override fun createFromParcel(parcel: Parcel): CMPRegulationResponse {
                    // The !! throws if the parcel holds a null string here, but writeToParcel
                    // always writes the non-null regulation.
                    return CMPRegulationResponse(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CMPRegulationResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regulation)
    }

    override fun describeContents(): Int {
        return 0
    }
}
