/*
 * Models a navigation tree and copies it into an Android Parcel and back by hand. SideNavigation
 * holds Sections, and each Section holds SectionItems. A SectionItem may hold its own list of
 * SectionItems, nested to any depth. Each writeToParcel writes its own fields and then calls
 * writeToParcel on its children. The matching CREATOR reads the same values in the same order and
 * passes child records to the child's CREATOR, so any change to a field or its position must be
 * made in both writer and reader.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

data class SideNavigation(val containers: List<Section>) : Parcelable {

    data class Section(val id: String, val name: String, val style: String, val separator: Boolean, val items: List<SectionItem>) : Parcelable {

        data class SectionItem(val id: String, val name: String, val url: String, val feature: String, val external: Boolean, val items: ArrayList<SectionItem>?) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Writes four strings, then the external flag as 1 or 0, then a 0/1 marker for whether
             * items is null. The child count and child records follow only when the marker is 1,
             * so a null list and an empty list stay distinct: null writes 0, while empty writes 1
             * and then 0.
             */
            override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
                writeString(id)
                writeString(name)
                writeString(url)
                writeString(feature)
                writeInt(if (external) 1 else 0)
                if (items == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(items.size)
                    items.forEach { it.writeToParcel(out, flags) }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SectionItem> {
                    override fun createFromParcel(parcel: Parcel): SectionItem = with(parcel) {
                        // Reads in exactly the written order; the !! would throw on a null string
                        // slot, which these non-null fields do not write.
                        val id = readString()!!
                        val name = readString()!!
                        val url = readString()!!
                        val feature = readString()!!
                        val external = readInt() != 0
                        val items = if (readInt() != 0) {
                            val size = readInt()
                            ArrayList<SectionItem>(size).also {
                                for (i in 0 until size) {
                                    // A recursive call on this same creator rebuilds each nested
                                    // child, so trees of any depth come back whole.
                                    it += createFromParcel(this)
                                }
                            }
                        } else {
                            null
                        }
                        SectionItem(id, name, url, feature, external, items)
                    }

                    override fun newArray(size: Int): Array<SectionItem?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(id)
            writeString(name)
            writeString(style)
            writeInt(if (separator) 1 else 0)
            // Section items cannot be null, so unlike SectionItem there is no presence marker,
            // only the count followed by the item records.
            writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel): Section = with(parcel) {
                    val id = readString()!!
                    val name = readString()!!
                    val style = readString()!!
                    val separator = readInt() != 0
                    val size = readInt()
                    val items = ArrayList<Section.SectionItem>(size).also {
                        repeat(size) { _ -> it += SectionItem.CREATOR.createFromParcel(parcel) }
                    }
                    Section(id, name, style, separator, items)
                }

                override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The count comes first so the reader knows how many Section records follow.
        writeInt(containers.size)
        containers.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SideNavigation> {
            override fun createFromParcel(parcel: Parcel): SideNavigation = with(parcel) {
                val size = readInt()
                val containers = ArrayList<SideNavigation.Section>(size).also {
                    repeat(size) { _ -> it += SideNavigation.Section.CREATOR.createFromParcel(parcel) }
                }
                SideNavigation(containers)
            }

            override fun newArray(size: Int): Array<SideNavigation?> = arrayOfNulls(size)
        }
    }
}
