/*
 * Callback that cancels the held Retrofit call whenever it receives any throwable.
 */
package app.network

import retrofit2.Call

class CancelOnThrowable(
    val job: Call<*>,
    val kind: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        job.cancel()
    }
}
