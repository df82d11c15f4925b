/*
 * Routes commands to one of two threads of the shared MainThreadExecutor, picked by the id fixed
 * at construction.
 */
package app.executors

import app.main.MainThreadExecutor
import java.util.concurrent.Executor

/**
 * An executor of the app's task executor, chosen by id: 2 runs commands on the background (disk)
 * threads, every other id on the main thread.
 */
class ExecutorTask(private val id: Int) : Executor {
    override fun execute(command: Runnable) {
        when (id) {
            // Any id other than 2, including 0 or a negative one, falls through to the main-thread
            // post.
            2 -> MainThreadExecutor.getInstance().executeOnDiskIO(command)
            else -> MainThreadExecutor.getInstance().postToMainThread(command)
        }
    }
}
