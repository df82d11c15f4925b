// Stand-in for Glide's model loading (com.bumptech.glide.load.model) as the app's merged helper
// (app/perf/SharedHelper) reaches it under shortened names: a ModelLoaderFactory.
package i6;

public interface LoaderFactory {
    Loader createFactory(LoaderRegistry registry);
}
