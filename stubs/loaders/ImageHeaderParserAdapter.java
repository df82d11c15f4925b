// Stand-in for Glide's UriLoader.LocalUriFetcherFactory as the merged class
// android.support.v4.media.e_2 implements it: the fetcher for a content uri.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface ImageHeaderParserAdapter {
    DataFetcher createUriFetcher(Uri uri);
}
