// Stand-in for Glide's ModelLoaderFactory as the merged class android.support.v4.media.e_2
// implements it under renamed members: builds a model loader from the set of registered factories.
package loaders;

import i6.Loader;

public interface ModelLoaderFactory {
    Loader createLoader(LoaderFactorySet factories);
}
