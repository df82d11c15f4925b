package app.libraries;

/**
 * Names a platform value that a {@link LibraryVersionComponent} reports as a library version.
 */
public interface SdkInfoSource {
}
