// Stand-in for Glide's model loading (com.bumptech.glide.load.model) as the app's merged helper
// (app/perf/SharedHelper) reaches it under shortened names: FileLoader, built with its opener and a variant number.
package i6;

public final class FileLoader implements Loader {
    public final Object opener;
    public final int variant;

    public FileLoader(Object opener, int variant) {
        this.opener = opener;
        this.variant = variant;
    }
}
