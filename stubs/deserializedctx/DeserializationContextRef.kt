// Stands in for kotlin-reflect's DeserializationContext as a member deserializer reaches it
// (kotlin.reflect.jvm.internal.impl.serialization.deserialization), under the name the shared lambda
// class (androidx/lifecycle/j1_2, case 21) uses.
package deserializedctx

/** Holds the pair of deserialization components and name table. */
class DeserializationContextRef(@JvmField val componentsHolder: Any?)
