/*
 * Carries a feedback prompt read from JSON: three texts, a legend, a type, close-button data, a
 * list of answer options and a snippet type label. It also writes the prompt to a Parcel and reads
 * it back. writeToParcel and Creator.createFromParcel must agree on the order: six strings, then
 * the options block, then snippetTypeLabel. FeedbackOption is a nested Parcelable holding one
 * string, and the options block hands each present entry to it.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class FeedbackElement(
        @SerializedName("text")
        val text: String?,
        @SerializedName("text2")
        val text2: String?,
        @SerializedName("text3")
        val text3: String?,
        @SerializedName("textLegend")
        val textLegend: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("closeButtonData")
        val closeButtonData: String?,
        @SerializedName("options")
        val options: List<FeedbackOption?>?,
        @SerializedName("snippetTypeLabel")
        val snippetTypeLabel: String?
) : ConversionElement() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(text2)
        out.writeString(text3)
        out.writeString(textLegend)
        out.writeString(type)
        out.writeString(closeButtonData)
        // The list goes out as a presence flag, then its size, then a flag for each entry followed
        // by that entry's data when present, so [A, null] becomes 1, 2, 1, A, 0.
        if (options == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(options.size)
            for (option in options) {
                if (option == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    option.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(snippetTypeLabel)
    }

    class Creator : Parcelable.Creator<FeedbackElement> {
        override fun createFromParcel(parcel: Parcel): FeedbackElement {
            val text = parcel.readString()
            val text2 = parcel.readString()
            val text3 = parcel.readString()
            val textLegend = parcel.readString()
            val type = parcel.readString()
            val closeButtonData = parcel.readString()
            var options: ArrayList<FeedbackOption?>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                val optionsSize = parcel.readInt()
                // Sizing the ArrayList from optionsSize saves regrowth while entries are added.
                options = ArrayList<FeedbackOption?>(optionsSize)
                for (i in 0 until optionsSize) {
                    // The entry flag is read first, and createFromParcel runs only when it is
                    // nonzero, which keeps the read position aligned with what writeToParcel
                    // emitted.
                    options.add(if (parcel.readInt() == 0) null else FeedbackOption.CREATOR.createFromParcel(parcel))
                }
            }
            // snippetTypeLabel comes last, matching its last place in writeToParcel.
            val snippetTypeLabel = parcel.readString()
            return FeedbackElement(text, text2, text3, textLegend, type, closeButtonData, options, snippetTypeLabel)
        }

        override fun newArray(size: Int): Array<FeedbackElement?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackElement> = Creator()
    }

    /**
     * One selectable answer, parcelled as its single value string.
     */
    data class FeedbackOption(
            @SerializedName("value")
            val value: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class Creator : Parcelable.Creator<FeedbackOption> {
            override fun createFromParcel(parcel: Parcel): FeedbackOption = FeedbackOption(parcel.readString())

            override fun newArray(size: Int): Array<FeedbackOption?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FeedbackOption> = Creator()
        }
    }
}
