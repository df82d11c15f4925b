// Stands in for kotlin-reflect's Annotations (kotlin.reflect.jvm.internal.impl.descriptors.
// annotations) and kotlinx-serialization's lambda that adds an enum's elements to its descriptor
// (EnumSerializer.createUnmarkedDescriptor), under the names the shared lambda class
// (androidx/lifecycle/j1_2) uses.
package annotationdata

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import serialization.EnumCodec

/** The annotations of a declaration. */
class AnnotationSet(private val items: List<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = items.iterator()

    companion object {
        @JvmField val EMPTY = AnnotationSet(emptyList())
    }
}

/** Case 28: one element per enum constant of [codec], each an object named after it. */
class SharedLambda(private val codec: Any?, private val id: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val enumCodec = codec as EnumCodec
        for (value in enumCodec.values) {
            builder.element(value.name, buildSerialDescriptor(enumCodec.serialName + "." + value.name, StructureKind.OBJECT))
        }
    }
}
