/*
 * Only holds the shared pieces; nothing here creates mainHandler, which starts null.
 */
package app.main

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * What [MainThreadExecutor] runs work on: a handler on the main looper, made once under [lock],
 * and a small pool of background threads for disk work.
 */
class DefaultExecutor {

    @JvmField
    val lock = Any()

    /**
     * Volatile so a handler stored under lock is seen by threads that read it without the lock.
     */
    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Four fixed threads, shared by all disk work submitted here.
     */
    @JvmField
    val diskIO: ExecutorService = Executors.newFixedThreadPool(4)

    companion object {
        /** A handler on the looper whose messages are not held back by sync barriers. */
        @JvmStatic
        fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
    }
}
