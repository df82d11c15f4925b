// Stands in for the Piano ID SDK's custom-fields update (Piano is not served): the form it is for
// and the fields to send (b), field name to value.
package wi

class i_2(val a: String) {
    val b: MutableMap<String, String?> = LinkedHashMap()
}
