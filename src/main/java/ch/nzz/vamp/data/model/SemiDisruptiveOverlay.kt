package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import lf.b_2

data class SemiDisruptiveOverlay(
        @b_2("text") val text: String?,
        @b_2("logos") val logos: List<Logo?>?,
        @b_2("ctas") val ctas: List<SemiDisruptiveAction>,
        @b_2("timeDelay") val timeDelay: Int?,
        @b_2("footerText") val footerText: String?,
        @b_2("snippetTypeLabel") val snippetTypeLabel: String?,
        @b_2("offers") val offers: List<Offer>
): ConversionElement() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable values are written as an int flag (1 present, 0 absent) followed by the value only
     * when present; the reader must consume the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)

        // Distinguishes a null list from an empty one, which the size alone cannot.
        out.writeInt(logos?.let{ 1 }?:0) // Boolean

        logos?.let{
            out.writeInt(logos.size)

            logos.forEach {
                // Each logo gets its own presence flag, so null entries keep their position in the
                // list.
                out.writeInt(if (it == null) 0 else {
                    1
                })
                // Logos travel by enum name and are restored with valueOf, so renaming a Logo
                // constant breaks reading existing parcels.
                it?.name?.let { out.writeString(it) }
            }
        }

        // Lists are written as a count followed by the items, with no per-item flags since these
        // lists are non-null.
        out.writeInt(ctas.size)
        ctas.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(timeDelay?.let { 1 }?:0) // Boolean
        timeDelay?.let { out.writeInt(it) }

        out.writeString(footerText)
        out.writeString(snippetTypeLabel)

        out.writeInt(offers.size)
        offers.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<SemiDisruptiveOverlay> {
        override fun createFromParcel(parcel: Parcel): SemiDisruptiveOverlay {
            val text = parcel.readString()
            val logosBool = parcel.readInt()
            // Flag 0 yields null without reading a size, mirroring the writer's skipped block.
            val logos: List<Logo?>? = if (logosBool == 0) null else {
                List(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else {
                        Logo.valueOf(parcel.readString()!!)
                    }
                }
            }
            val ctas = List(parcel.readInt()) {
                SemiDisruptiveAction.CREATOR.createFromParcel(parcel)
            }
            // Flag first, then the value only when the flag is non-zero.
            val timeDelay = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }
            val footerText = parcel.readString()
            val snippetTypeLabel = parcel.readString()
            val offers = List(parcel.readInt()) {
                Offer.CREATOR.createFromParcel(parcel)
            }
            return SemiDisruptiveOverlay(
                text = text,
                logos = logos,
                ctas = ctas,
                timeDelay = timeDelay,
                footerText = footerText,
                snippetTypeLabel = snippetTypeLabel,
                offers = offers,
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
