// Stands in for firebase-remoteconfig's ConfigContainer defaults (not served): the fetch time of a
// container that was never fetched.
package cache;

import java.util.Date;

public final class CacheValue {
    public static final Date DEFAULT = new Date(0L);

    private CacheValue() {
    }
}
