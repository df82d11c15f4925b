// Stands in for an Airship in-app message (com.urbanairship.iam, not served) under the name the
// shared adapter (app/dispatch/PayloadAdapter) checks: its display kind and presentation.
package tg

class Payload(@JvmField val kind: Int, @JvmField val presentation: Any?)
