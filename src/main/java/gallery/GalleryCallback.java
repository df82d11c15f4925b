package gallery;

/**
 * The screen that shows the gallery's pages (GalleryFragment); each page's holder keeps it to
 * report taps and flings to.
 */
public interface GalleryCallback {
}
