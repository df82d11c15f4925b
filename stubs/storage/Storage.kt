// Stands in for kotlin-reflect's storage manager (kotlin.reflect.jvm.internal.impl.storage), under
// the name the shared lambda class (androidx/lifecycle/j1_2) uses; the code calls none of its members.
package storage

open class Storage
