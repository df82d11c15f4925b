// Stands in for firebase-sessions insides (com.google.firebase.sessions: its protobuf encoder and
// default settings), under the names the shared adapter (app/dispatch/PayloadAdapter) uses.
package se

import gb.ChannelInfo

object ProtoCodec {
    @JvmField val encoder = ChannelInfo(7)
}

class Defaults {
    companion object {
        @JvmField val instance = Defaults()
    }
}
