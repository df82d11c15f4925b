/*
 * Holds one context menu entry that Gson parses from JSON, and lets it pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. The nullable Boolean and the nested CurrentItem are each preceded by an
 * int flag, 0 for null and 1 for present, so the reader knows whether a value follows.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class ContextMenuItem(
        @SerializedName("text")
        val text: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("divider")
        val divider: Boolean?,
        @SerializedName("currentItem")
        val current: CurrentItem?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(value)
        // A null divider writes only the flag 0. True writes 1 then 1, and false writes 1 then 0,
        // so any non-null value takes two ints to read back.
        divider.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The nested item is written inline rather than through writeParcelable, so after reading
        // flag 1 the reader must call CurrentItem.createFromParcel directly.
        current.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContextMenuItem> {
        override fun createFromParcel(parcel: Parcel): ContextMenuItem {
            // Arguments are evaluated left to right, which keeps the reads in write order. After
            // each flag readInt, a second read happens only when the flag is non-zero.
            return ContextMenuItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else CurrentItem.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContextMenuItem?> {
            return arrayOfNulls(size)
        }
    }

    data class CurrentItem(
            @SerializedName("name")
            val name: String?,
            @SerializedName("path")
            val path: String?,
            val current: Boolean?
    ) :Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(path)
                // The lambda runs before the outer writeInt. So a non-null current writes flag 1
                // first and then its value, while null writes just 0. This matches the reader's
                // flag-then-value order.
                parcel.writeInt(current.let {
                    if (it==null) 0 else {parcel.writeInt(1); if (it) 1 else 0}
                })
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CurrentItem> {
            override fun createFromParcel(parcel: Parcel): CurrentItem {
                return CurrentItem(
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()  == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CurrentItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
