// Stands in for kotlin-reflect's JavaResolverCache (kotlin.reflect.jvm.internal.impl.load.java.
// components) with its null-check report, under the name the shared lambda class
// (androidx/lifecycle/j1_2, case 19) uses.
package cachehooks

open class CacheHook {
    companion object {
        /** Reports a null where a non-null value is required; [index] names the place. */
        @JvmStatic
        fun fail(index: Int) {
            throw IllegalStateException("@NotNull method must not return null ($index)")
        }
    }
}
