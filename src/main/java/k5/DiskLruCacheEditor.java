/*
 * Each editor is made for one entry of one cache and hands out files for the entry's values
 * through file(index), under the cache's lock. It ends through the cache's completeEdit, with
 * commit passing true and abort passing false. b records which values were asked for, but only
 * when it was allocated.
 */
package k5;

import a6.DiskLruCacheEntry;
import a6.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Edits the values of one disk cache entry (a). Values are written to the entry's dirty files;
 * commit() publishes them, abortUnlessCommitted() drops them unless they were committed (c).
 */
public final class DiskLruCacheEditor {
    public final DiskLruCacheEntry a;
    public final boolean[] b;
    public boolean c;
    public final DiskLruCache d;

    public DiskLruCacheEditor(DiskLruCache cache, DiskLruCacheEntry entry) {
        this.d = cache;
        this.a = entry;
        // Only a new entry has to write every value; an existing one keeps its unwritten values.
        this.b = entry.e ? null : new boolean[cache.g];
    }

    /** The dirty file of value 0, to write the value to. */
    public final File file() throws IOException {
        return file(0);
    }

    public final File file(int index) throws IOException {
        synchronized (d) {
            // Fails with IllegalStateException unless a.f is this editor. The test runs under the
            // cache's lock together with the marking below.
            if (a.f != this) {
                throw new IllegalStateException();
            }
            if (!a.e) {
                // b exists only when a.e was false at construction, and it is written only under
                // the same test. index must be below b's length, which is cache.g when the editor
                // was made.
                b[index] = true;
            }
            File dirtyFile = a.d[index];
            // The directory may have been deleted while the cache was open.
            if (!d.a.exists()) {
                // Recreates only the directory; the file itself is created by whoever writes to
                // it.
                d.a.mkdirs();
            }
            return dirtyFile;
        }
    }

    /** Publishes the written values; readers opened before keep the old ones. */
    public final void commit() throws IOException {
        d.completeEdit(this, true);
        // c is set only after completeEdit returns. If completeEdit throws, abortUnlessCommitted
        // still aborts the edit.
        c = true;
    }

    /** Drops the edit and what it wrote. */
    public final void abort() throws IOException {
        d.completeEdit(this, false);
    }

    /** Drops the edit unless it was committed. */
    public final void abortUnlessCommitted() {
        // An IOException from the abort is swallowed, so this call can end a finally block without
        // replacing an earlier exception.
        if (!c) {
            try {
                abort();
            } catch (IOException ignored) {
            }
        }
    }
}
