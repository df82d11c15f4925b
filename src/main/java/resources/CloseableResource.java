/*
 * Contract for a resource with a no-argument close.
 */
package resources;

/**
 * A resource that is closed once it is no longer used.
 */
public interface CloseableResource {
    void close();
}
