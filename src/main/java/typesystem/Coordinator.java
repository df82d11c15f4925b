/*
 * Pairs a type with the Variance it is used at; both public fields are final and set once.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * A type argument: a type with the variance it is projected with.
 */
public final class Coordinator {
    public final KotlinType type;
    public final Variance projectionKind;

    public Coordinator(KotlinType type, Variance projectionKind) {
        this.type = type;
        this.projectionKind = projectionKind;
    }
}
