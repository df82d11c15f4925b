/*
 * Holds one department record as Gson maps it from JSON and lets Android pass it between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * same eight values in the same order. Each nullable Boolean or Int goes out as a presence flag, 0
 * for null and 1 otherwise, followed by its value only when the flag is 1. CREATOR rebuilds
 * instances through that constructor.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class Department(
    @SerializedName("id")
    val id: String?,

    @SerializedName("parentId")
    val parentId: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("path")
    val path: String?,

    @SerializedName("is_mobile")
    val isMobile: Boolean?,

    @SerializedName("is_visible")
    val isVisible: Boolean?,

    @SerializedName("level")
    val level: Int?,

    @SerializedName("parentPath")
    val parentPath: String?
) : Parcelable {
    /**
     * Each nullable field reads its flag first and reads a second int only when the flag is
     * nonzero, so isMobile true arrives as 1,1 and null as a single 0.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(name)
        out.writeString(path)
        when (isMobile) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // isMobile is non-null in this branch, so this writes 1 for true and 0 for false.
                out.writeInt(if (isMobile != false) 1 else 0)
            }
        }
        when (isVisible) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isVisible != false) 1 else 0)
            }
        }
        // level follows the same flag-then-value layout, so level 3 is written as 1 then 3.
        when (level) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(level)
            }
        }
        out.writeString(parentPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Department> {
        override fun newArray(size: Int): Array<Department?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Department {
            return Department(parcel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Department> = Creator()
    }
}
