/*
 * Serves several unrelated roles, chosen by which constructor built the instance, with the untyped
 * fields a, b, c, d and e reused across them. As a Glide disk cache it opens a DiskLruCache
 * lazily, looks entries up by a safe key and writes them under a per-key lock; the entries it
 * reads back are instances from the five-argument constructor. As a batcher it gathers bundles and
 * their row IDs while they share an hour and stay under size and count limits. As a health monitor
 * it resets three preference keys.
 */
package a6;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.k3_2;

import app.engine.callback.l_2;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

import gb.o2_2;
import gb.u4_2;
import gb.w1_2;
import gb.y2_2;

import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class c_2 implements g6.a_2 {
    public Object b;
    public Object c;
    public long a;
    public Object e;
    public Serializable d;

    public c_2(u4_2 service) {
        b = service;
    }

    /**
     * Health monitor role: the three preference key names are fixed, and maxValue must be positive
     * or checkArgument throws IllegalArgumentException.
     */
    public c_2(o2_2 store, long maxValue) {
        b = store;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(maxValue > 0L);
        c = "health_monitor:start";
        d = "health_monitor:count";
        e = "health_monitor:value";
        this.a = maxValue;
    }

    /**
     * Disk cache role: b stays null until a() opens the cache from directory d with size limit a.
     */
    public c_2(File directory, long maxSize) {
        e = new k3_2(5, null);
        d = directory;
        this.a = maxSize;
        c = new SafeKeyGenerator();
    }

    /**
     * Entry snapshot role, as returned by the cache's get: e holds the entry's files and d their
     * lengths.
     */
    public c_2(DiskLruCache cache, String key, long sequenceNumber, File[] files, long[] lengths) {
        b = cache;
        c = key;
        this.a = sequenceNumber;
        this.e = files;
        d = lengths;
    }

    /**
     * Synchronized so that concurrent first callers open the cache only once; later calls return
     * the same instance.
     */
    public final synchronized DiskLruCache a() throws IOException {
        if ((DiskLruCache) b == null) {
            b = DiskLruCache.open((File) d, a);
        }
        return (DiskLruCache) b;
    }

    @Override
    public final File b(Key key) {
        String safeKey = ((SafeKeyGenerator) c).getSafeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        try {
            // A hit only returns the snapshot's first file; a miss or an IOException gives null,
            // and the IOException is logged as a warning.
            c_2 value = a().get(safeKey);
            if (value != null) {
                return ((File[]) value.e)[0];
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
            }
        }
        return null;
    }

    /**
     * Batcher role: returns false without adding when the bundle is in another hour or would bring
     * the running size to the limit; otherwise it adds the bundle and row ID and returns whether
     * the count still has room.
     */
    public final boolean c(long rowId, g2_2 bundle) {
        if ((List) e == null) {
            e = new ArrayList<>();
        }
        if ((List) d == null) {
            d = new ArrayList<>();
        }
        // bundles of different hours are not batched together
        if (!((List) e).isEmpty() && ((g2_2) ((List) e).get(0)).t() / 1000L / 60L / 60L != bundle.t() / 1000L / 60L / 60L) {
            return false;
        }
        long newSize = a + bundle.d();
        ((u4_2) b).J();
        // The limit is floored at 0, and a total equal to it is already refused, so with a limit
        // of 100 a total of 60 plus 40 is rejected.
        if (newSize >= Math.max(0, ((Integer) w1_2.i.a(null)).intValue())) {
            return false;
        }
        a = newSize;
        ((List) e).add(bundle);
        ((List) d).add(Long.valueOf(rowId));
        int size = ((List) e).size();
        ((u4_2) b).J();
        // The count limit is floored at 1; with a limit of 3 the third bundle is kept but the call
        // returns false, telling the caller the batch is full.
        return size < Math.max(1, ((Integer) w1_2.j.a(null)).intValue());
    }

    /**
     * Starts a new monitoring window: drops the count and value entries and stores the current
     * time under the start key; apply writes to disk asynchronously.
     */
    public final void d() {
        ((o2_2) b).A();
        ((y2_2) ((o2_2) b).a).M.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = ((o2_2) b).E().edit();
        editor.remove((String) d);
        editor.remove((String) e);
        editor.putLong((String) c, currentTimeMillis);
        editor.apply();
    }

    @Override
    public final void e(Key key, l_2 writer) {
        String safeKey = ((SafeKeyGenerator) c).getSafeKey(key);
        k3_2 locker = (k3_2) this.e;
        g6.b_2 lock;
        // The locker's monitor guards only the map lookup and the increment; the per-key lock is
        // taken after leaving it, so writers of other keys are not blocked.
        synchronized (locker) {
            lock = (g6.b_2) ((Map) locker.b).get(safeKey);
            if (lock == null) {
                g6.c_2 pool = (g6.c_2) locker.c;
                synchronized (pool.a) {
                    lock = (g6.b_2) pool.a.poll();
                }
                if (lock == null) {
                    lock = new g6.b_2();
                }
                ((Map) locker.b).put(safeKey, lock);
            }
            // b is incremented once per writer taking this entry, matched by one v call per writer
            // in finally.
            lock.b++;
        }
        lock.a.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            k5.DiskLruCacheEditor editor;
            try {
                DiskLruCache cache = a();
                if (cache.get(safeKey) != null) {
                    return;
                }
                editor = cache.edit(safeKey);
                if (editor == null) {
                    // A null editor is treated as a second, concurrent put of the same key.
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = editor.file();
                    if (((Encoder) writer.a).encode(writer.b, file, (Options) writer.c)) {
                        editor.commit();
                    }
                } catch (Throwable t) {
                    if (!editor.c) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            editor.abortUnlessCommitted();
                        } catch (IOException ignored) {}
                    }
                    throw t;
                }
                if (editor.c) {
                    return;
                }
            } catch (IOException e1) {
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e1);
                }
                return;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                editor.abortUnlessCommitted();
            } catch (IOException ignored) {}
        } finally {
            ((k3_2) this.e).v(safeKey);
        }
    }
}
