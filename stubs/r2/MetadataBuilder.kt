// Stands in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// binary image builder of a session event), under the name the shared adapter
// (app/dispatch/PayloadAdapter, kind 1) uses.
package r2

class MetadataBuilder(@JvmField val kind: Int) {
    @JvmField var uuid: String? = null
    @JvmField var name: String? = null
    @JvmField var baseAddress: Long = 0
    @JvmField var size: Long = 0

    /** The binary image; the name is required. */
    fun build(): Map<String, Any?> {
        // Only the name is checked; Crashlytics' builder also requires baseAddress and size to be
        // set.
        val imageName = name ?: throw IllegalStateException("Missing required properties: name")
        return linkedMapOf("baseAddress" to baseAddress, "size" to size, "name" to imageName, "uuid" to uuid)
    }
}
