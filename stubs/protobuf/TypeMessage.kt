// Stands in for kotlin-reflect's metadata protobuf messages ProtoBuf.Type and ProtoBuf.Class
// (kotlin.reflect.jvm.internal.impl.metadata), under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 21 and 22) uses.
package protobuf

/** A serialized type, with the annotations stored on it. */
class TypeMessage(@JvmField val annotations: List<Any?>)

/** A serialized class, with the annotations stored on it. */
class ClassMessage(@JvmField val annotations: List<Any?>)
