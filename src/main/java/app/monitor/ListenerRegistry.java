/*
 * Implementations decide what counts as coming to the foreground.
 */
package app.monitor;

/**
 * Runs its listeners each time the app comes to the foreground.
 */
public interface ListenerRegistry {
    void addListener(Runnable listener);

    void removeListener(Runnable listener);
}
