/*
 * Navigation directions to the internet connection error destination, carrying one ReloadDataEvent
 * in the argument Bundle under the key reloadDataEvent.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import java.io.Serializable

data class InternetConnectionErrorArgs(val reloadDataEvent: ReloadDataEvent) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_internetConnectionErrorFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // Whether to parcel or serialize is decided from the ReloadDataEvent class itself, so
            // it is fixed for all instances; Parcelable is tried first.
            if (Parcelable::class.java.isAssignableFrom(ReloadDataEvent::class.java)) {
                result.putParcelable("reloadDataEvent", this.reloadDataEvent as Parcelable)
            } else {
                // If the class implements neither interface, building the arguments always fails
                // with this exception.
                if (!Serializable::class.java.isAssignableFrom(ReloadDataEvent::class.java)) {
                    throw UnsupportedOperationException(ReloadDataEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("reloadDataEvent", this.reloadDataEvent as Serializable)
            }

            return result
        }

    override fun toString(): String =
        "ActionGlobalInternetConnectionErrorFragment(reloadDataEvent=$reloadDataEvent)"
}
