// Stands in for kotlin-reflect's findNonGenericClassAcrossDependencies (kotlin.reflect.jvm.internal.
// impl.descriptors.FindClassInModule), a static that the shortened code reaches through this class
// (androidx/lifecycle/j1_2, case 12).
package com.bumptech.glide

import descriptors.ClassDecl
import descriptors.ModuleDecl
import lookups.ClassLookup
import naming.ClassIdentifier

/**
 * An unknown class throws here, whereas kotlin-reflect's function gives a placeholder class for
 * it.
 */
object d_2 {
    /** The class [classId] of [module]; an unknown class throws. */
    @JvmStatic
    fun x(module: ModuleDecl, classId: ClassIdentifier, lookup: ClassLookup): ClassDecl =
        lookup.module.findClass(classId) ?: module.findClass(classId) ?: throw IllegalStateException("Class $classId is not found")
}
