// Stands in for Play Core's internal lazy provider (com.google.android.play.core.internal): asks
// its source once, on the first get(), and keeps that value.
package app.provider

class LazyServiceProvider(private val source: ServiceProvider) : ServiceProvider {
    @Volatile
    private var value: Any? = null

    @Volatile
    private var resolved = false

    override fun get(): Any? {
        if (!resolved) {
            synchronized(this) {
                if (!resolved) {
                    value = source.get()
                    resolved = true
                }
            }
        }
        return value
    }
}
