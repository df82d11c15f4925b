/*
 * Callers receive the instance as Object and must cast it to the type they expect.
 */
package factory;

/**
 * Makes an instance of a component.
 */
public interface ComponentProvider {
    Object createInstance();
}
