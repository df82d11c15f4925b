// Stand-in for Airship (com.urbanairship, not served): the layout engine's action that sets one
// of the layout's values, under the package and name the app's files use.
package attributes

class StringAttributeEntry(val key: String, val value: Any?)
