/*
 * A static helper that projects any type parameter to the any type of that parameter's built-ins
 * with OUT_VARIANCE, whatever its declared bounds; the private constructor prevents instances.
 */
package typesystem;

import builtins.ProgressRunnable;
import descriptors.RefreshUserContinuation;
import javatypes.ErasureAttributes;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Projections for type parameters.
 */
public final class CheckSessionContinuation {
    private CheckSessionContinuation() {
    }

    /** The star projection of the parameter: any type, read only. */
    public static Coordinator projectionFor(RefreshUserContinuation parameter, ErasureAttributes attributes) {
        return new Coordinator(ProgressRunnable.builtInsOf(parameter).anyType(), Variance.OUT_VARIANCE);
    }
}
