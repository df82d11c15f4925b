/*
 * Adds to the classifier contract a way to get the class's id.
 */
package classifiers

import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * A class declaration, known by its class id.
 */
interface ClassDescriptor : ClassifierDescriptor {
    fun classId(): ClassId
}
