/*
 * Immutable; it holds only the TypeConstructor that made it, with no type arguments or nullability
 * of its own.
 */
package typesystem;

/**
 * A type, made by its type constructor.
 */
public final class KotlinType {
    private final TypeConstructor constructor;

    public KotlinType(TypeConstructor constructor) {
        this.constructor = constructor;
    }

    public TypeConstructor getConstructor() {
        return constructor;
    }
}
