// Stands in for kotlin-reflect's reference to a class by its qualified name (kotlin.reflect.jvm.
// internal.impl.load.java), under the name the shared lambda class (androidx/lifecycle/j1_2) uses.
package javacache

class QualifiedRef(@JvmField val fqName: String)
