/*
 * Holds one shared instance, built once at class load around a KotlinType whose TypeConstructor
 * gets an empty list. builtInsOf ignores its descriptor and always returns that instance, so every
 * caller gets the same anyType.
 */
package builtins;

import java.util.Collections;

import descriptors.RefreshUserContinuation;
import typesystem.KotlinType;
import typesystem.TypeConstructor;

/**
 * The built-in types every declaration can use.
 */
public final class ProgressRunnable {
    private static final ProgressRunnable DEFAULT =
            new ProgressRunnable(new KotlinType(new TypeConstructor(Collections.emptyList())));

    private final KotlinType anyType;

    private ProgressRunnable(KotlinType anyType) {
        this.anyType = anyType;
    }

    /** The built-ins that the declaration sees. */
    public static ProgressRunnable builtInsOf(RefreshUserContinuation descriptor) {
        return DEFAULT;
    }

    /** The type every type is a subtype of. */
    public KotlinType anyType() {
        return anyType;
    }
}
