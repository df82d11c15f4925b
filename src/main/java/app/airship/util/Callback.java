/*
 * The result arrives untyped, so the receiver casts it to whatever the future produced.
 */
package app.airship.util;

/**
 * Receives the result of a ResultFuture.
 */
public interface Callback {
    void onResult(Object result);
}
