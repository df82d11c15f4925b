// Stand-in for Airship (com.urbanairship, not served): the prepared display adapter of one in-app
// message schedule, kept by the message manager until the message is shown.
package ch;

public final class CacheEntry {
    public final Object adapter;

    public CacheEntry(Object adapter) {
        this.adapter = adapter;
    }
}
