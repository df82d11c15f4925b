/*
 * Holds content metadata read from JSON through Gson and makes it Parcelable. writeToParcel and
 * createFromParcel hand-code the same field order. Before the map and the boolean, an int flag is
 * written: 0 means null and 1 means present. Reading out of this order misreads every later field.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class PianoMetadata(
    @field:SerializedName("tags")
    val tags: String?,
    @field:SerializedName("customVariables")
    val customVariables: Map<String, String>?,
    @field:SerializedName("contentCreated")
    val contentCreated: String?,
    @field:SerializedName("contentAuthor")
    val contentAuthor: String?,
    @field:SerializedName("contentIsNative")
    val contentIsNative: Boolean?,
    @field:SerializedName("contentSection")
    val contentSection: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tags)
        if (customVariables == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes first so the reader knows how many pairs follow. For example, two
            // entries write 1, 2, k1, v1, k2, v2.
            out.writeInt(customVariables.size)
            customVariables.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        out.writeString(contentCreated)
        out.writeString(contentAuthor)
        if (contentIsNative == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The boolean is stored as an int and read back as true when it is nonzero.
            out.writeInt(if (contentIsNative) 1 else 0)
        }
        out.writeString(contentSection)
    }

    companion object CREATOR : Parcelable.Creator<PianoMetadata> {
        override fun createFromParcel(parcel: Parcel): PianoMetadata {
            val tags = parcel.readString()
            // Keys and values are taken as read, nulls included
            val customVariables = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the written order. If a key is read twice, only its last
                // value is kept.
                val customVariables = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    customVariables[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                customVariables as Map<String, String>
            }
            val contentCreated = parcel.readString()
            val contentAuthor = parcel.readString()
            val contentIsNative = if (parcel.readInt() == 0) {
                null
            } else {
                (parcel.readInt() != 0)
            }
            val contentSection = parcel.readString()
            return PianoMetadata(
                tags,
                customVariables,
                contentCreated,
                contentAuthor,
                contentIsNative,
                contentSection
            )
        }

        /**
         * Returns an all-null array of the requested length for Parcelable.Creator.
         */
        override fun newArray(size: Int): Array<PianoMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
