/*
 * Builds a binary class name from the descriptor's class id and loads it without initializing the
 * class.
 */
package reflection

import classifiers.ClassDescriptor

/**
 * Finds the Java class of a class declaration.
 */
object ShareJob {
    /**
     * Loads the class named by the declaration's class id, nested classes joined with '$'; null
     * when no such class can be loaded.
     */
    @JvmStatic
    fun toJavaClass(descriptor: ClassDescriptor): Class<*>? {
        val classId = descriptor.classId()
        val packageName = classId.packageFqName.asString()
        // Nested names use '$' as in binary names. For example, package "a.b" and class
        // "Outer.Inner" give "a.b.Outer$Inner".
        val className = classId.relativeClassName.asString().replace('.', '$')
        // The root package has an empty name, so the class name is used with no leading dot.
        val name = if (packageName.isEmpty()) className else "$packageName.$className"
        return try {
            Class.forName(name, false, descriptor.javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            // Only a missing class maps to null; linkage errors thrown by forName propagate.
            null
        }
    }
}
