/*
 * Immutable holder of one key, set once by the constructor; null is not rejected.
 */
package configs;

/**
 * A config entry known by its key.
 */
public final class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
