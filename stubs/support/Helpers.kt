// Stands in for kotlin-reflect's helpers that read a Java element's annotations and visibility
// (kotlin.reflect.jvm.internal.impl.load.java.lazy), under the names the shared lambda class
// (androidx/lifecycle/j1_2, case 19) uses.
package support

import annotationdata.AnnotationSet
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.Member
import javareflect.ReflectConstructor

object Helpers {
    /** The annotations of [element] (a constructor of the model or a reflected element). */
    @JvmStatic
    fun annotationsOf(context: Any?, element: Any?): AnnotationSet {
        val reflected = if (element is ReflectConstructor) element.member else element
        return AnnotationSet((reflected as? AnnotatedElement)?.declaredAnnotations?.toList() ?: emptyList())
    }

    /** The Java modifiers of [element]'s member. */
    @JvmStatic
    fun visibilityOf(element: Any?): Int {
        val member = if (element is ReflectConstructor) element.member else element
        return (member as Member).modifiers
    }
}
