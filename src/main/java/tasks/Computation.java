package tasks;

import kotlin.jvm.functions.Function0;

/**
 * A computation that yields a value when invoked.
 */
public interface Computation extends Function0 {
}
