// Stands in for Airship's location shared state (com.urbanairship, not served) under the name the
// shared adapter (app/dispatch/PayloadAdapter, kind 15) makes: the client and its state.
package mh

class LocationStateProvider(@JvmField val client: Any?, @JvmField val state: Any?)
