/*
 * Single-method lookup from a Java type parameter to its descriptor.
 */
package resolution;

import descriptors.RefreshUserContinuation;
import javamodel.PayWallAction;

/**
 * Finds the descriptor of a type parameter written in Java code, or null when it knows none.
 */
public interface TypeParameterResolver {
    RefreshUserContinuation resolveTypeParameter(PayWallAction javaTypeParameter);
}
