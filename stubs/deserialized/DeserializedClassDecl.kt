// Stands in for kotlin-reflect's DeserializedClassDescriptor (kotlin.reflect.jvm.internal.impl.
// serialization.deserialization.descriptors), under the name the shared lambda class
// (androidx/lifecycle/j1_2, case 22) uses.
package deserialized

/** A class read from metadata, with the context it was read in and its container. */
class DeserializedClassDecl(@JvmField val context: ClassContext, @JvmField val protoContainer: Any?) {
    class ClassContext(@JvmField val components: Any?)
}
