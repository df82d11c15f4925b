// Stands in for kotlin-reflect's JVM signature rendering of a descriptor (kotlin.reflect.jvm.
// internal.impl.load.kotlin: computeJvmDescriptor), under the name the shared lambda class
// (androidx/lifecycle/j1_2, case 19) uses.
package services

import descriptors.CallableDecl
import descriptors.FunctionDecl
import javadescriptors.JavaConstructorDecl

object DescriptorSignatures {
    /** The member's name and parameter list; [mode] marks the arguments left at their defaults. */
    @JvmStatic
    fun render(member: CallableDecl, mode: Int): String = when (member) {
        is FunctionDecl -> member.name.asString() + member.jvmDescriptor()
        is JavaConstructorDecl -> "<init>(" + member.valueParameters.joinToString(",") + ")"
        else -> member.toString()
    }
}
