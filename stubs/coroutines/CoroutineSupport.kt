// Stand-in for an internal of kotlinx.coroutines (the NULL marker its flow operators send in place
// of a null value), under the package and name the app's files use.
package coroutines

object CoroutineSupport {
    @JvmField
    val NULL: Any = Any()
}
