/*
 * Serves as a stateless singleton: an eagerly built INSTANCE, a private constructor and no fields.
 */
package app.image;

/**
 * The image loading defaults as one shared instance (ImageDefaults.defaultLoader).
 */
public final class DefaultLoader {
    public static final DefaultLoader INSTANCE = new DefaultLoader();

    private DefaultLoader() {
    }
}
