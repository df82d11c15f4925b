// Stands in for Coil's internal RealImageLoader (not public API): only its lazily made memory
// cache, which the system callbacks trim.
package loader;

import kotlin.Lazy;

public class ImageLoaderImpl {
    public final Lazy memoryCacheLazy;

    public ImageLoaderImpl(Lazy memoryCacheLazy) {
        this.memoryCacheLazy = memoryCacheLazy;
    }
}
