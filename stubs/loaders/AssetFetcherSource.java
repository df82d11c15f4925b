// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory as the merged class
// android.support.v4.media.e_2 implements it: the fetcher for a path in the app's assets.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherSource {
    DataFetcher createAssetFetcher(AssetManager manager, String path);
}
