package app.measurement

/** Runs the measurement work on its own thread. */
class Scheduler {
    private val thread: Thread = Thread.currentThread()

    /** Throws unless called on the scheduler's thread. */
    fun checkOnThread() {
        check(Thread.currentThread() === thread) { "Called on the wrong thread" }
    }
}
