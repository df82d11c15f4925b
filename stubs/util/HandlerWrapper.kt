// Stands in for ExoPlayer 2.19.1's SystemHandlerWrapper insides: a pooled message that wraps an
// android.os.Message and sends it to its target.
package util

import android.os.Message

class HandlerWrapper {
    class SystemMessage {
        var message: Message? = null

        fun sendToTarget() {
            checkNotNull(message).sendToTarget()
            message = null
        }
    }

    companion object {
        @JvmStatic
        fun obtainPooledMessage() = SystemMessage()
    }
}
