// Stands in for kotlin-reflect's RuntimeSourceElementFactory (kotlin.reflect.jvm.internal.impl.
// descriptors.runtime.components), under the name the shared lambda class (androidx/lifecycle/j1_2)
// uses.
package sourcefactory

/** The source element of a Java element: the element itself, kept for error reports. */
class ReflectSourceFactory {
    /**
     * The library wraps the element in a RuntimeSourceElement instead.
     */
    fun sourceFor(element: Any?): Any? = element
}
