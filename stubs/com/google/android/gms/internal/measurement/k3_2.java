// Stands in for an internal class of Google's SDKs (obfuscated, not public API) whose behaviour is
// picked by kind. Kind 19 is a task continuation that runs the given Callable. Built from two
// values (b, c) it is the pair of looks of an in-app layout's checkbox: checked and unchecked.
// Kind 5 is Glide's disk cache write locker (DiskCacheWriteLocker): a lock for each key (b, a map)
// and a pool of unused locks (c).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class k3_2 implements Continuation {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final Object b;
    public final Object c;

    public k3_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.b = null;
        this.c = null;
    }

    public k3_2(Object checked, Object unchecked) {
        this.owner = null;
        this.value = null;
        this.kind = -1;
        this.b = checked;
        this.c = unchecked;
    }

    /** Kind 5: the disk cache write locker. */
    public k3_2(int kind, Object unused) {
        this.owner = null;
        this.value = null;
        this.kind = kind;
        this.b = new HashMap<String, g6.b_2>();
        this.c = new g6.c_2();
    }

    /**
     * Kind 5: a thread is done with the key's lock. The last one takes the lock out of the map and
     * back into the pool (at most 10 kept); the lock is unlocked in any case.
     */
    public void v(String key) {
        g6.b_2 lock;
        synchronized (this) {
            Map<String, g6.b_2> locks = (Map<String, g6.b_2>) b;
            lock = locks.get(key);
            // A key with no lock throws IllegalStateException here; Glide's release throws
            // NullPointerException for it and keeps this message for a held count below one.
            if (lock == null || lock.b < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key);
            }
            lock.b--;
            if (lock.b == 0) {
                locks.remove(key);
                g6.c_2 pool = (g6.c_2) c;
                synchronized (pool.a) {
                    if (pool.a.size() < 10) {
                        pool.a.offer(lock);
                    }
                }
            }
        }
        lock.a.unlock();
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            case 19:
            default:
                return ((Callable) value).call();
        }
    }
}
