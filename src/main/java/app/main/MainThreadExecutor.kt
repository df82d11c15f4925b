/*
 * Supplies the executor used for main-thread posts and disk IO. Main-thread work goes through a
 * Handler on the main looper, which is created the first time something is posted and kept in the
 * shared DefaultExecutor holder. Disk IO goes to that holder's diskIO executor. One process-wide
 * instance is created on demand and read through a volatile field.
 */
package app.main

import android.os.Looper
import app.executors.ExecutorTask
import androidx.arch.core.executor.TaskExecutor

class MainThreadExecutor : TaskExecutor() {

    val mainHolder = DefaultExecutor()

    override fun postToMainThread(runnable: Runnable) {
        val executor = mainHolder
        // The main-thread handler is created lazily on first use.
        if (executor.mainHandler == null) {
            // The second null check under the holder's lock makes two threads that race on the
            // first post create only one handler.
            synchronized(executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultExecutor.createAsync(Looper.getMainLooper())
                }
            }
        }
        executor.mainHandler!!.post(runnable)
    }

    override fun executeOnDiskIO(runnable: Runnable) {
        mainHolder.diskIO.execute(runnable)
    }

    override fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    companion object {
        @Volatile
        @JvmField
        var instance: MainThreadExecutor? = null

        @JvmStatic
        fun getInstance(): MainThreadExecutor =
            instance ?: synchronized(MainThreadExecutor::class.java) {
                instance ?: MainThreadExecutor().also { instance = it }
            }

        @JvmField
        val threadPool = ExecutorTask(2)
    }
}
