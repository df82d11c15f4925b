// Stands in for kotlinx-serialization's EnumSerializer and EnumDescriptor (kotlinx.serialization.
// internal), under the names the shared lambda class (androidx/lifecycle/j1_2, cases 26 and 27)
// uses.
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** The serializer of an enum, by its constants; [overriddenDescriptor] is set when given. */
class EnumCodec(@JvmField val serialName: String, @JvmField val values: Array<out Enum<*>>) {
    /**
     * The class has no serialize or deserialize, unlike the library's EnumSerializer; this field
     * only holds a descriptor.
     */
    @JvmField var overriddenDescriptor: SerialDescriptor? = null
}

/** An enum's descriptor: one element per constant, each an object. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class EnumCodecDescriptor(override val serialName: String, private val capacity: Int) : SerialDescriptor {
    /**
     * There is no equals or hashCode, so two descriptors of one enum differ here, unlike the
     * library's.
     */
    private val names = ArrayList<String>(capacity)
    private val optional = ArrayList<Boolean>(capacity)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override val kind: SerialKind get() = SerialKind.ENUM

    override val elementsCount: Int get() = names.size

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }

    /**
     * Always empty here, whereas the library's descriptor returns annotations pushed per element.
     */
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor = ObjectDescriptor("$serialName.${names[index]}")

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")

    private class ObjectDescriptor(override val serialName: String) : SerialDescriptor {
        override val kind: SerialKind get() = StructureKind.OBJECT
        override val elementsCount: Int get() = 0
        override fun getElementName(index: Int): String = throw IndexOutOfBoundsException("$serialName has no elements")
        override fun getElementIndex(name: String): Int = CompositeDecoder.UNKNOWN_NAME
        override fun getElementAnnotations(index: Int): List<Annotation> = throw IndexOutOfBoundsException("$serialName has no elements")
        override fun getElementDescriptor(index: Int): SerialDescriptor = throw IndexOutOfBoundsException("$serialName has no elements")
        override fun isElementOptional(index: Int): Boolean = throw IndexOutOfBoundsException("$serialName has no elements")
    }
}
