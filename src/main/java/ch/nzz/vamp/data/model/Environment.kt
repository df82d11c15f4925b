/*
 * Lists the environments the app can target and lets one travel in a Parcel by its constant name.
 * writeToParcel stores the name and the Creator turns it back into a constant with valueOf.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

enum class Environment : Parcelable {
    Prod, Stage, Test, None;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    class Creator : Parcelable.Creator<Environment> {
        override fun newArray(size: Int): Array<Environment?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Environment {
            // A null string fails at !!, and a name that matches no constant makes valueOf throw.
            return Environment.valueOf(parcel.readString()!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = Creator()
    }
}
