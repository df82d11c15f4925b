// Stand-in for androidx.core's TypefaceCompat insides (its private implementation field and typeface
// cache, and its resource key), as the merged class android.support.v4.media.e_2 reads them; the
// implementation is that class's kind 7 (TypefaceCompatBaseImpl). Kept beside its caller, not in
// stubs/, because it names that class.
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import android.support.v4.media.e_2;

/**
 * Only static holders; the private constructor prevents instances.
 */
public final class TypefaceLoader {
    public static final e_2 impl = new e_2(7);
    /**
     * Holds at most 16 typefaces, since by default LruCache counts each entry as one; the least
     * recently used entry is evicted first.
     */
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceLoader() {
    }

    /** The cache key of a font resource: its package, path, cookie, id and style. */
    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        // Package "pkg", id 5, path "font/a.ttf", cookie 1 and style 0 give
        // "pkg-font/a.ttf-1-5-0"; an unknown id throws Resources.NotFoundException.
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
