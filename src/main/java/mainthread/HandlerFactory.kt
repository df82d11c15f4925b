/*
 * Builds asynchronous Handlers for a Looper, choosing a reflective path by API level. When the
 * class is first initialized, the companion creates a Tracker around a main-looper handler and
 * discards any failure.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class HandlerFactory {

    companion object {
        init {
            // A failure to build the main-thread handler is swallowed.
            runCatching { Tracker(createHandler(Looper.getMainLooper())) }
                .getOrNull()
        }

        /**
         * Creates an asynchronous [Handler] for [looper], using the hidden constructor before API 28.
         */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the static createAsync factory exists, and invoke takes null as its
            // receiver because the method is static.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    // Boolean::class.java is the primitive boolean type, matching the (Looper,
                    // Callback, boolean) signature, and true requests asynchronous messages.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    ).newInstance(looper, null, true)
                } catch (e: java.lang.NoSuchMethodException) {
                    // Only a missing constructor falls back to an ordinary synchronous Handler.
                    // Other reflection failures still reach the caller.
                    Handler(looper)
                }
            }
        }

        @Volatile
        private var choreographer: Choreographer? = null
    }
}
