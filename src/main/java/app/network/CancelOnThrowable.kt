package app.network

class CancelOnThrowable(
    val job: ClickListener,
    val kind: Int,
) : Function1<Throwable, Unit> {
    /**
     * The throwable is ignored; any completion cause cancels the call.
     */
    override fun invoke(throwable: Throwable) {
        job.cancel()
    }
}
