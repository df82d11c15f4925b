// Stand-in for Glide's model loading (com.bumptech.glide.load.model) as the app's merged helper
// (app/perf/SharedHelper) reaches it under shortened names: the MultiModelLoaderFactory.
package i6;

public interface LoaderRegistry {
}
