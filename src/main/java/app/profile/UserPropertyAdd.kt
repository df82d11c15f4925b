/*
 * Wraps adding one user property as a function value that takes a callback. Mode 0 sends
 * property.key and value through addUserProperty. Any other mode sends them through
 * addUserPropertyToTrackingId.
 */
package app.profile

import ch.nzz.vamp.objects.UserProperty
import com.prirovan.connector.sdk.datamodel.responses.C1UserPropertyResponse
import com.prirovan.connector.sdk.remoting.WebServiceCallback

/**
 * The callback is untyped and cast in each branch, so callers must pass a WebServiceCallback of
 * C1UserPropertyResponse for mode 0 and of Void otherwise; because of generic erasure, a mismatch
 * is not caught at the cast.
 */
@Suppress("UNCHECKED_CAST")
class UserPropertyAdd (private val owner: C1UserRepository,
                       private val property: UserProperty,
                       private val value: String,
                       private val mode: Int): (WebServiceCallback<*>) -> Unit {
    fun addProperty(callback: WebServiceCallback<*>) {
        when (mode) {
            0 -> owner.connector.addUserProperty(
                property.key,
                value,
                callback as WebServiceCallback<C1UserPropertyResponse>
            )
            else -> {
                owner.connector.addUserPropertyToTrackingId(property.key, value, callback as WebServiceCallback<Void>)
            }
        }
    }

    override fun invoke(callback: WebServiceCallback<*>) {
        addProperty(callback)
    }
}
