// Stands in for kotlin-reflect's DeserializationComponents and annotation loader (kotlin.reflect.
// jvm.internal.impl.serialization.deserialization), under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 21 and 22) uses.
package deserialization

import protobuf.ClassMessage
import protobuf.TypeMessage
import protonames.NameTable

class Components(@JvmField val annotationLoader: ClassAnnotationLoader)

/** Reads the annotations of serialized types and classes. */
interface ClassAnnotationLoader {
    fun loadTypeAnnotations(type: TypeMessage, nameTable: NameTable): List<Any?>

    fun loadClassAnnotations(container: Any?, classProto: ClassMessage): List<Any?>
}
