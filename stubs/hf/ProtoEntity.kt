// Stands in for a protobuf-javalite generated message (GeneratedMessageLite, its size and writeTo
// under shortened names h and j), as the shared adapter (app/dispatch/PayloadAdapter, kind 8) uses it.
package hf

import com.google.protobuf.j_2
import java.io.IOException

/** A message of raw [bytes]. */
class ProtoEntity(private val bytes: ByteArray) {
    /** The serialized size. */
    fun h(): Int = bytes.size

    /** Writes the message into [output]. */
    @Throws(IOException::class)
    fun j(output: j_2) {
        output.write(bytes)
    }
}
