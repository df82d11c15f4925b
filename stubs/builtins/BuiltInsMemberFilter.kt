// Stand-in for an internal of kotlin-reflect (the member filter of its JVM built-ins customizer,
// which holds the Java-to-Kotlin class mapper), under the package and name the app's files use.
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper

class BuiltInsMemberFilter(@JvmField val classMapper: JavaToKotlinClassMapper = JavaToKotlinClassMapper.INSTANCE)
