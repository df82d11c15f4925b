/*
 * Wraps reading one user property as a function value that takes a callback. Mode 0 asks the
 * connector through getUserProperty, and any other mode through getUserPropertyForTrackingId. Both
 * look up property.key and deliver a C1UserPropertyResponse to the callback.
 */
package app.profile

import ch.nzz.vamp.objects.UserProperty
import com.prirovan.connector.sdk.datamodel.responses.C1UserPropertyResponse
import com.prirovan.connector.sdk.remoting.WebServiceCallback

class UserPropertyFetch (private val owner: C1UserRepository,
                         private val property: UserProperty,
                         private val mode: Int): (WebServiceCallback<C1UserPropertyResponse>) -> Unit {
    fun fetchProperty(callback: WebServiceCallback<C1UserPropertyResponse>) {
        // Only 0 is special; for example, mode 1 and mode -1 both take the tracking-id path.
        when (mode) {
            0 -> owner.connector.getUserProperty(property.key, callback)
            else -> {
                owner.connector.getUserPropertyForTrackingId(
                    property.key, callback
                )
            }
        }
    }

    override fun invoke(callback: WebServiceCallback<C1UserPropertyResponse>) {
        fetchProperty(callback)
    }
}
