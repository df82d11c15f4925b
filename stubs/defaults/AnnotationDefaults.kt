// Stands in for kotlin-reflect's Annotations.EMPTY (kotlin.reflect.jvm.internal.impl.descriptors.
// annotations), under the name the shared lambda class (androidx/lifecycle/j1_2) uses.
package defaults

import annotationdata.AnnotationSet

object AnnotationDefaults {
    @JvmField val EMPTY: AnnotationSet = AnnotationSet.EMPTY
}
