/*
 * Holds a sticky bar message as Gson reads it from JSON, with every field nullable, and lets it
 * travel through Android parcels. writeToParcel and CREATOR.createFromParcel mirror each other
 * field by field, so both must keep exactly the same order. Strings go straight through
 * writeString. The nullable Booleans, the two nested StickyBarAction objects and the message type
 * are each preceded by an int flag: 0 for null, 1 for present.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class StickyBar(
    @SerializedName("text")
    val text: String?,
    @SerializedName("colorClass")
    val colorClass: String?,
    @SerializedName("premium")
    val premium: Boolean?,
    @SerializedName("closeColorClass")
    val closeColorClass: String?,
    @SerializedName("textExtended")
    val textExtended: String?,
    @SerializedName("cta1")
    val cta1: StickyBarAction?,
    @SerializedName("cta2")
    val cta2: StickyBarAction?,
    @SerializedName("messagePosition")
    val messagePosition: String?,
    @SerializedName("showLogos")
    val showLogos: Boolean?,
    @SerializedName("closer")
    val closer: Boolean?,
    @SerializedName("logos")
    val logos: String?,
    @SerializedName("line")
    val line: Boolean?,
    @SerializedName("showAuthor")
    val showAuthor: Boolean?,
    @SerializedName("author")
    val author: String?,
    @SerializedName("snippetTypeLabel")
    val snippetTypeLabel: String?,
    @SerializedName("messageType")
    val messageType: StickyBarMessageType?
) : ConversionElement() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(colorClass)
        // A nullable Boolean takes two ints when present: premium = false writes 1 then 0, while
        // premium = null writes only a single 0. createFromParcel reads the flag first and reads
        // the value only when the flag is not 0.
        if (premium == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (premium) 1 else 0) }
        out.writeString(closeColorClass)
        out.writeString(textExtended)
        // The nested action writes its fields inline into this same parcel, so its layout must
        // stay in step with StickyBarAction.CREATOR, which the reader calls at this exact
        // position.
        if (cta1 == null) out.writeInt(0) else { out.writeInt(1); cta1.writeToParcel(out, flags) }
        if (cta2 == null) out.writeInt(0) else { out.writeInt(1); cta2.writeToParcel(out, flags) }
        out.writeString(messagePosition)
        if (showLogos == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (showLogos) 1 else 0) }
        if (closer == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (closer) 1 else 0) }
        out.writeString(logos)
        if (line == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (line) 1 else 0) }
        if (showAuthor == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (showAuthor) 1 else 0) }
        out.writeString(author)
        out.writeString(snippetTypeLabel)
        // The enum travels by its constant name, not its JSON string, so StickybarBig is written
        // as "StickybarBig" and renaming a constant changes what can be read back.
        if (messageType == null) out.writeInt(0) else { out.writeInt(1); out.writeString(messageType.name) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickyBar> = object : Parcelable.Creator<StickyBar> {
            // Reads in exactly the write order, and each flag of 0 yields null without reading a
            // value. For messageType, valueOf throws IllegalArgumentException if the stored name
            // matches no constant.
            override fun createFromParcel(source: Parcel): StickyBar = StickyBar(
                text = source.readString(),
                colorClass = source.readString(),
                premium = if (source.readInt() == 0) null else source.readInt() != 0,
                closeColorClass = source.readString(),
                textExtended = source.readString(),
                cta1 = if (source.readInt() == 0) null else StickyBarAction.CREATOR.createFromParcel(source),
                cta2 = if (source.readInt() == 0) null else StickyBarAction.CREATOR.createFromParcel(source),
                messagePosition = source.readString(),
                showLogos = if (source.readInt() == 0) null else source.readInt() != 0,
                closer = if (source.readInt() == 0) null else source.readInt() != 0,
                logos = source.readString(),
                line = if (source.readInt() == 0) null else source.readInt() != 0,
                showAuthor = if (source.readInt() == 0) null else source.readInt() != 0,
                author = source.readString(),
                snippetTypeLabel = source.readString(),
                messageType = if (source.readInt() == 0) null else StickyBarMessageType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<StickyBar?> = arrayOfNulls(size)
        }
    }
}
