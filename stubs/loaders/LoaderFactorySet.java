// Stand-in for Glide's MultiModelLoaderFactory (the registered model loader factories), as the
// merged class android.support.v4.media.e_2 receives it.
package loaders;

public interface LoaderFactorySet {
}
