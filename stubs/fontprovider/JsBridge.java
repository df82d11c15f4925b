// Stand-in for androidx.core's FontsContractCompat.FontInfo as the merged class
// android.support.v4.media.e_2 reads its fields: a font a font provider returned.
package fontprovider;

import android.net.Uri;

public final class JsBridge {
    public final Uri uri;
    public final int weight;
    public final boolean italic;

    public JsBridge(Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
