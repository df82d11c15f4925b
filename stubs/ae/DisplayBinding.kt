// Stands in for Airship's display adapter of an in-app message (com.urbanairship.iam, not served)
// under the name the shared adapter (app/dispatch/PayloadAdapter) makes: the payload and its decoder.
package ae

class DisplayBinding(@JvmField val payload: Any?, @JvmField val decoder: Any?)
