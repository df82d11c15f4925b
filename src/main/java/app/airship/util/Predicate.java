/*
 * Single-method test that takes any object and returns a boolean.
 */
package app.airship.util;

public interface Predicate {
    boolean apply(Object obj);
}
