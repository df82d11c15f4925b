// Stands in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// thread builder of a session event, merged under one shortened name with the protobuf encoder of
// firebase-sessions), as the shared adapter (app/dispatch/PayloadAdapter, kinds 0 and 7) uses it.
package gb

import java.io.IOException
import java.io.OutputStream

class ChannelInfo(@JvmField val kind: Int) {
    @JvmField var name: String? = null
    @JvmField var importance: Int = 0
    @JvmField var frames: List<Any?>? = null

    /** The thread: its name, importance and frames; the name is required. */
    fun build(): Map<String, Any?> {
        val threadName = name ?: throw IllegalStateException("Missing required properties: name")
        // Unset importance and frames become 0 and empty here; Crashlytics' builder throws for
        // each as required.
        return linkedMapOf("name" to threadName, "importance" to importance, "frames" to (frames ?: emptyList<Any?>()))
    }

    /** Writes [message]'s serialized bytes to [out]. */
    @Throws(IOException::class)
    fun encode(message: Any?, out: OutputStream) {
        out.write((message as te.ProtoMessage).toByteArray())
    }
}
