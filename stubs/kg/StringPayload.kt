// Stands in for a library value type (library code cut from the app) under the name the shared
// adapter (app/dispatch/PayloadAdapter, kind 11) makes: one string.
package kg

class StringPayload(@JvmField val value: String)
