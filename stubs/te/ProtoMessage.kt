// Stands in for a firebase-sessions protobuf message (com.google.firebase.sessions, not public API)
// under the name the shared adapter (app/dispatch/PayloadAdapter, kind 7) encodes.
package te

interface ProtoMessage {
    fun toByteArray(): ByteArray
}
