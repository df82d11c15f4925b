/*
 * Immutable wrapper around one Java Class, with no equals or hashCode of its own.
 */
package entities;

/**
 * Describes a class by the Java class it stands for.
 */
public final class ClassDescriptor {
    public final Class<?> javaClass;

    public ClassDescriptor(Class<?> javaClass) {
        this.javaClass = javaClass;
    }
}
