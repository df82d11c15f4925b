/*
 * Single-method factory contract returning a new object.
 */
package provider;

/**
 * Makes an instance for a component that needs it.
 */
public interface ContextProvider {
    Object createInstance();
}
