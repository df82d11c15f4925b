/*
 * Lists the tenants, parcels each one by its constant name, and checks membership in the CH Media
 * group.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

enum class Tenant : Parcelable {
    NZZ,
    TBM,
    LZM,
    AZ,
    SZ,
    BZ,
    GT,
    BT,
    LIZ,
    OT,
    APZ,
    TGZ,
    URI,
    OBW,
    NID,
    ZUG,
    None;

    /**
     * Linear scan over chMediaTenants; only NZZ and None return false.
     */
    fun isCHMedia(): Boolean = this in chMediaTenants

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tenant> = object : Parcelable.Creator<Tenant> {
            // Only the name was written, and valueOf rebuilds the constant from it. valueOf throws
            // if the name is unknown, for example after a constant is renamed.
            override fun createFromParcel(source: Parcel): Tenant = Tenant.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<Tenant?> = arrayOfNulls(size)
        }

        private val chMediaTenants = arrayOf(
            AZ, SZ, BZ, GT, BT, LIZ, OT, LZM, TBM, APZ, TGZ, URI, OBW, NID, ZUG
        )
    }
}
