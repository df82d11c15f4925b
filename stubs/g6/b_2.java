// Stands in for Glide's internal DiskCacheWriteLocker.WriteLock (package-private, not public API):
// the lock of one disk cache key (a) and how many threads want it (b).
package g6;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class b_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
