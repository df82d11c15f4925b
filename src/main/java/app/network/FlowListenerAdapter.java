/*
 * A one-method callback from any object to any object.
 */
package app.network;

/**
 * Handles one value handed to it and returns a result.
 */
public interface FlowListenerAdapter {
    Object invoke(Object value);
}
