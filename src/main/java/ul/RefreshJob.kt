/*
 * An immutable holder of one nullable payload, returned as given.
 */
package ul

/**
 * A refresh job with the payload it carries.
 */
class RefreshJob(private val payload: Any?) {
    fun payload(): Any? = payload
}
