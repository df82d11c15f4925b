// Stand-in for Glide's UriLoader under the name the merged class android.support.v4.media.e_2
// builds: the loader of local uris, with the fetcher factory it uses.
package loaders;

import i6.Loader;

public final class ImageLoaderRegistry implements Loader {
    public final ImageHeaderParserAdapter factory;

    public ImageLoaderRegistry(ImageHeaderParserAdapter factory) {
        this.factory = factory;
    }
}
