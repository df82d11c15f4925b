package app.lambdas

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Single-argument callback whose body is picked by [kind]; [first] and [second] hold the values
 * captured for that body.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?) {
        when (kind) {
            24 -> {
                // The descriptor of a sealed class: its type name, then its value, which is one of
                // the subclasses, each listed once under its serial name.
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = first as SealedClassSerializer<*>
                @Suppress("UNCHECKED_CAST")
                val subclassSerializers = second as Array<out KSerializer<*>>
                builder.element("type", String.serializer().descriptor)
                val elementDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                ) {
                    subclassSerializers.distinct().forEach { element(it.descriptor.serialName, it.descriptor) }
                }
                builder.element("value", elementDescriptor)
            }
            else -> throw IllegalArgumentException("No callback for kind $kind")
        }
    }
}
