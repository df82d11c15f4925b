/*
 * A single-method interface: implementers report only the variance.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * A declared type parameter, with the variance it is declared with.
 */
public interface RefreshUserContinuation {
    Variance getVariance();
}
