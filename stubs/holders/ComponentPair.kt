// Stands in for kotlin-reflect's DeserializationContext fields (kotlin.reflect.jvm.internal.impl.
// serialization.deserialization), under the name the shared lambda class (androidx/lifecycle/j1_2,
// case 21) uses.
package holders

class ComponentPair(@JvmField val components: Any?, @JvmField val nameTable: Any?)
