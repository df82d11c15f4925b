package storage;

/**
 * A function that computes its result once per argument.
 */
public interface MemoizedFunction {
}
