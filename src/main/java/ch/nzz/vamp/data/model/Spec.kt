/*
 * Describes a spec with an optional type, an optional event and an optional list of
 * ContextMenuItem elements. Gson fills these from the JSON keys type, event and ui. For Parcel
 * transport, writeToParcel and CREATOR use 0/1 markers so that each null field survives the round
 * trip.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class Spec(
    @SerializedName(value = "type") val type: String?,
    @SerializedName(value = "event") val event: SpecEventType?,
    @SerializedName(value = "ui") val elements: List<ContextMenuItem>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        if (event == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The event is stored by its Kotlin constant name, not its JSON name, and is read back
            // with valueOf, which throws if the name matches no constant.
            writeString(event.name)
        }
        if (elements == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(elements.size)
            // Each element writes itself, and ContextMenuItem.CREATOR must read that same layout
            // back.
            elements.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Spec> {
            override fun createFromParcel(parcel: Parcel): Spec = with(parcel) {
                val type = readString()
                val event = if (readInt() == 0) null else SpecEventType.valueOf(readString()!!)
                val elements = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<ContextMenuItem>(size).also {
                        for (i in 0 until size) {
                            it += ContextMenuItem.CREATOR.createFromParcel(parcel)
                        }
                    }
                }
                Spec(type, event, elements)
            }

            override fun newArray(size: Int): Array<Spec?> = arrayOfNulls(size)
        }
    }
}
