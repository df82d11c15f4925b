/*
 * A static-only helper; the private constructor blocks instances. of returns the descriptor's
 * javaClass field and throws NullPointerException on a null descriptor.
 */
package lookup;

import entities.ClassDescriptor;

/**
 * Looks up the Java class that a class descriptor stands for.
 */
public final class ClassDescriptors {
    private ClassDescriptors() {
    }

    public static Class<?> of(ClassDescriptor descriptor) {
        return descriptor.javaClass;
    }
}
