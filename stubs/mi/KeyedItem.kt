// Stands in for a library item type (library code cut from the app) under the name the shared
// adapter (app/dispatch/PayloadAdapter, kind 27) groups by its key.
package mi

class KeyedItem(@JvmField val key: Any?, @JvmField val value: Any?)
