/*
 * Holds fixed loader settings: the constructor turns on all three caches, sets four threads and
 * picks the performance-oriented EXIF orientation policy.
 */
package app.image;

import coil.decode.ExifOrientationPolicy;

public final class ImageLoaderOptions {

    public final ExifOrientationPolicy exifOrientationPolicy;
    public final boolean enableDiskCache;
    public final boolean enableMemoryCache;
    public final int threadCount;
    public final boolean enableNetworkCache;

    public ImageLoaderOptions() {
        this.exifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE;
        this.enableMemoryCache = true;
        this.enableDiskCache = true;
        this.enableNetworkCache = true;
        // Fixed at 4, because the constructor takes no arguments.
        this.threadCount = 4;
    }
}
