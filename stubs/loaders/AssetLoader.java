// Stand-in for Glide's AssetUriLoader under the name the merged class android.support.v4.media.e_2
// builds: the loader of asset uris, with the fetcher source it uses.
package loaders;

import android.content.res.AssetManager;

import i6.Loader;

public final class AssetLoader implements Loader {
    public final AssetManager assetManager;
    public final AssetFetcherSource source;

    public AssetLoader(AssetManager assetManager, AssetFetcherSource source) {
        this.assetManager = assetManager;
        this.source = source;
    }
}
