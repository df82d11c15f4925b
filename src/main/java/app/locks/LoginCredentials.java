package app.locks;

/**
 * A lazy value that never yields null.
 */
public interface LoginCredentials {
}
