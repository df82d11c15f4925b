// Stands in for Glide's internal DiskCacheWriteLocker.WriteLockPool (package-private, not public
// API): the queue (a) of unused key locks, kept for reuse.
package g6;

import java.util.ArrayDeque;
import java.util.Queue;

public final class c_2 {
    public final Queue<b_2> a = new ArrayDeque<>();
}
