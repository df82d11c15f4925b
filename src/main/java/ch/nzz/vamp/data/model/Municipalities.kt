/*
 * Holds a municipality list with its metadata, filled by Gson from the "meta" and "data" keys, and
 * passes it between Android components as a hand-written Parcelable. Each class writes its fields
 * in a fixed order, and its CREATOR reads them back in that same order, so the two sides must
 * change together. Nullable nested values are preceded by an int flag (1 present, 0 null). The
 * outer object writes the MetaData and each GemeindeItem inline by calling their writeToParcel,
 * and reads them back through their CREATORs at the same positions.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class Municipalities(
    @SerializedName("meta") val meta: MetaData?,
    @SerializedName("data") val data: List<GemeindeItem>?,
) : Parcelable {
    data class MetaData(
        @SerializedName("size") val size: Int?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0;
        }

        /**
         * A null size is written as the single int 0; size 42 becomes the two ints 1 and 42.
         */
        override fun writeToParcel(out: Parcel, flag: Int) {
            if (size == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MetaData> = object : Parcelable.Creator<MetaData> {
                override fun createFromParcel(source: Parcel): MetaData {
                    // The flag is read first; only when it is non-zero is a second int read, so a
                    // null size consumes one int and 42 consumes two.
                    return MetaData(
                        size = if (source.readInt() == 0) null else source.readInt(),
                    );
                }

                override fun newArray(size: Int): Array<MetaData?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    data class GemeindeItem(
        @SerializedName("tags") val tags: List<String>?,
        @SerializedName("zips") val zips: List<String>?,
        @SerializedName("name") val name: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("slug") val slug: String?,
    ) : Parcelable {
        /**
         * Two items are equal when their ids match, even if name, zips or tags differ; two items
         * with null ids are equal. hashCode uses only the id, so equal items hash alike in sets
         * and maps.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null) {
                return false
            }

            if (other !is GemeindeItem) {
                return false
            }

            return other.id == id
        }

        override fun hashCode(): Int {
            return id?.hashCode() ?: 0
        }

        override fun describeContents(): Int {
            return 0;
        }

        /**
         * The order is tags, zips, name, id, slug; createFromParcel must read in exactly this
         * order or the fields shift into one another.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeStringList records a null list distinctly, so createStringArrayList gives null
            // back rather than an empty list.
            out.writeStringList(tags)
            out.writeStringList(zips)
            out.writeString(name)
            out.writeString(id)
            out.writeString(slug)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GemeindeItem> = object : Parcelable.Creator<GemeindeItem> {
                override fun createFromParcel(source: Parcel): GemeindeItem {
                    return GemeindeItem(
                        tags = source.createStringArrayList(),
                        zips = source.createStringArrayList(),
                        name = source.readString(),
                        id = source.readString(),
                        slug = source.readString(),
                    );
                }

                override fun newArray(size: Int): Array<GemeindeItem?> {
                    return arrayOfNulls(size);
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * With meta size 3 and two items, the stream is 1, 1, 3, then 1, 2, then the fields of both
     * items in list order.
     */
    override fun writeToParcel(out: Parcel, _flags: Int) {
        // The let block ends in a Unit call, never null, so the elvis branch writes 0 only when
        // meta itself is null.
        meta?.let {
            out.writeInt(1)
            // The nested object is written without a class header, so the reader must call
            // MetaData.CREATOR directly at this same point.
            meta.writeToParcel(out, _flags)
        } ?: out.writeInt(0)
        data?.let {
            out.writeInt(1)
            // The count comes before the items so the reader knows how many to read; an empty list
            // writes flag 1 and count 0 and reads back as empty, not null.
            out.writeInt(data.size)
            data.forEach { element ->
                element.writeToParcel(out, _flags)
            }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Municipalities> = object : Parcelable.Creator<Municipalities> {
            override fun createFromParcel(`in`: Parcel): Municipalities {
                var meta2: MetaData? = null
                var data2: List<GemeindeItem>? = null
                // A zero flag consumes nothing further and leaves meta null, so the next int read
                // is the data flag.
                `in`.readInt().takeIf { it != 0 }?.let { meta2 = MetaData.CREATOR.createFromParcel(`in`) } ?: run {
                    meta2 = null
                }
                `in`.readInt().takeIf { it != 0 }?.let {
                    // The count also sizes the ArrayList up front.
                    val dataSize = `in`.readInt()

                    data2 = ArrayList<GemeindeItem>(dataSize).apply {
                        run {
                            var index = 0
                            // Reads exactly dataSize items in the order they were written.
                            while (index != dataSize) {
                                val _item: GemeindeItem = GemeindeItem.CREATOR.createFromParcel(`in`)
                                add(_item)
                                index++;
                            }
                        }
                    }
                } ?: run {
                    data2 = null
                }

                return Municipalities(
                    meta = meta2,
                    data = data2
                )
            }

            override fun newArray(size: Int): Array<Municipalities?> {
                return arrayOfNulls(size)
            }
        }
    }
}
