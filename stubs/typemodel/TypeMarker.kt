// Stands in for kotlin-reflect's KotlinTypeMarker (kotlin.reflect.jvm.internal.impl.types.model),
// under the name the shared lambda class (androidx/lifecycle/j1_2) uses.
package typemodel

interface TypeMarker
