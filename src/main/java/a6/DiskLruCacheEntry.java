/*
 * Holds one key's state for DiskLruCache, which reads and writes the fields directly: the
 * published flag, the open editor, the sequence number, each value's length, and each value's
 * clean and dirty file. The file names come from the key once, at construction, so they never
 * change for the entry.
 */
package a6;

import java.io.File;

public final class DiskLruCacheEntry {
    /**
     * Set once a CLEAN is recorded; get returns null while it is false.
     */
    public boolean e;
    public k5.DiskLruCacheEditor f;
    public long g;
    public final DiskLruCache h;
    public final String a;
    public final long[] b;
    public final File[] c;
    public final File[] d;

    /**
     * Each of the cache.g values gets a length, a clean file and a dirty file, all under cache.a.
     */
    public DiskLruCacheEntry(DiskLruCache cache, String key) {
        h = cache;
        this.a = key;
        int valueCount = cache.g;
        b = new long[valueCount];
        c = new File[valueCount];
        d = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int length = builder.length();
        // "<key>.<index>" is the clean file, "<key>.<index>.tmp" the dirty one
        for (int i = 0; i < cache.g; i++) {
            builder.append(i);
            String cleanName = builder.toString();
            File directory = cache.a;
            c[i] = new File(directory, cleanName);
            builder.append(".tmp");
            String dirtyName = builder.toString();
            d[i] = new File(directory, dirtyName);
            // Resetting to the "<key>." prefix stops indices from piling up. Key "img" gives
            // "img.0", "img.0.tmp", "img.1", and so on.
            builder.setLength(length);
        }
    }

    /**
     * Each length is preceded by a space. Lengths {12, 0} give " 12 0", and no values give "".
     */
    public final String getLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : b) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
