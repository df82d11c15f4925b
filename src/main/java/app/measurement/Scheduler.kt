/*
 * Binds to whichever thread constructs it, capturing that thread and its looper once.
 */
package app.measurement

/** Runs the measurement work on its own thread. */
class Scheduler {
    private val thread: Thread = Thread.currentThread()
    /**
     * null when the constructing thread has no looper; post then runs every task on the caller's
     * thread.
     */
    private val looper: android.os.Looper? = android.os.Looper.myLooper()

    /** Throws unless called on the scheduler's thread. */
    fun checkOnThread() {
        check(Thread.currentThread() === thread) { "Called on the wrong thread" }
    }

    /**
     * Runs the task on the scheduler's thread: at once when called there (or when that thread has
     * no looper), otherwise posted to that thread's looper.
     */
    fun post(task: Runnable) {
        if (Thread.currentThread() === thread || looper == null) {
            task.run()
        } else {
            // A new Handler is made for each post, all on the same captured looper.
            android.os.Handler(looper).post(task)
        }
    }
}
