/*
 * Exposes the single shared DefaultLoader instance as a static field.
 */
package app.image;

public abstract class ImageDefaults {

    public static final DefaultLoader defaultLoader = DefaultLoader.INSTANCE;
}
