/*
 * An immutable pair of a type flexibility and a flag. withFlexibility returns a new instance with
 * the given flexibility and the same flag, leaving the receiver unchanged.
 */
package javatypes;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

import typesystem.ClickListener;

/**
 * How a Java type is read: its flexibility, and whether that flexibility is kept when the type is
 * erased.
 */
public final class ErasureAttributes implements ClickListener {
    public final JavaTypeFlexibility typeFlexibility;
    public final boolean keepsFlexibility;

    public ErasureAttributes(JavaTypeFlexibility typeFlexibility, boolean keepsFlexibility) {
        this.typeFlexibility = typeFlexibility;
        this.keepsFlexibility = keepsFlexibility;
    }

    /**
     * Always builds a new object, even when the flexibility given equals the current one.
     */
    public ErasureAttributes withFlexibility(JavaTypeFlexibility flexibility) {
        return new ErasureAttributes(flexibility, keepsFlexibility);
    }
}
