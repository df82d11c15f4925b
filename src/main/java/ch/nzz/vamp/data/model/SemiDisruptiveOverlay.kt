/*
 * Describes an overlay with text, logos, call-to-action buttons, offers and footer data, parsed by
 * Gson and passed as a Parcelable. writeToParcel writes the fields in a fixed order and the
 * Creator reads them back in that same order, so changing either side alone breaks every read that
 * follows. Nullable values are written as a 0/1 flag followed by the value only when the flag is
 * 1. Lists are written as a count followed by each element's own parcel format.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
data class SemiDisruptiveOverlay(
        @SerializedName("text") val text: String?,
        @SerializedName("logos") val logos: List<Logo?>?,
        @SerializedName("ctas") val ctas: List<SemiDisruptiveAction>,
        @SerializedName("timeDelay") val timeDelay: Int?,
        @SerializedName("footerText") val footerText: String?,
        @SerializedName("snippetTypeLabel") val snippetTypeLabel: String?,
        @SerializedName("offers") val offers: List<Offer>,
        @SerializedName("trackingKeyFooterLink") val trackingKeyFooterLink: String? = null
): ConversionElement() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)

        // A flag of 0 means the logo list is null and nothing else is written for it.
        out.writeInt(logos?.let{ 1 }?:0) // Boolean

        logos?.let{
            out.writeInt(logos.size)

            // Each entry gets its own flag and then its name, so [logo, null] is written as 1, 2,
            // 1, the name, 0.
            logos.forEach {
                out.writeInt(if (it == null) 0 else {
                    1
                })
                it?.name?.let { out.writeString(it) }
            }
        }

        out.writeInt(ctas.size)
        ctas.forEach {
            // The actions are written in SemiDisruptiveAction's own format, which
            // SemiDisruptiveAction.CREATOR reads back below.
            it.writeToParcel(out, flags)
        }

        out.writeInt(timeDelay?.let { 1 }?:0) // Boolean
        // The int is written only when the flag is 1, so a null delay takes up one int in the
        // parcel.
        timeDelay?.let { out.writeInt(it) }

        out.writeString(footerText)
        out.writeString(snippetTypeLabel)

        out.writeInt(offers.size)
        offers.forEach { it.writeToParcel(out, flags) }
        out.writeString(trackingKeyFooterLink)
    }

    class Creator : Parcelable.Creator<SemiDisruptiveOverlay> {
        override fun createFromParcel(parcel: Parcel): SemiDisruptiveOverlay {
            val text = parcel.readString()
            val logosBool = parcel.readInt()
            val logos: List<Logo?>? = if (logosBool == 0) null else {
                List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else {
                        // Logo is rebuilt from the name written above, so the stored names must
                        // stay valid for Logo.valueOf.
                        Logo.valueOf(parcel.readString()!!)
                    }
                }
            }
            val ctas = List(parcel.readInt()) {
                SemiDisruptiveAction.CREATOR.createFromParcel(parcel)
            }
            // When the flag is 0, the second int is not read, which keeps the following fields
            // aligned.
            val timeDelay = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            val footerText = parcel.readString()
            val snippetTypeLabel = parcel.readString()
            val offers = List(parcel.readInt()) {
                // Reads each Offer with its generated Parcelize creator, matching
                // Offer.writeToParcel on the write side.
                parcelableCreator<Offer>().createFromParcel(parcel)
            }
            val trackingKeyFooterLink = parcel.readString()
            return SemiDisruptiveOverlay(
                text = text,
                logos = logos,
                ctas = ctas,
                timeDelay = timeDelay,
                footerText = footerText,
                snippetTypeLabel = snippetTypeLabel,
                offers = offers,
                trackingKeyFooterLink = trackingKeyFooterLink,
            )
        }

        override fun newArray(size: Int): Array<SemiDisruptiveOverlay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SemiDisruptiveOverlay> = Creator()
    }
}
