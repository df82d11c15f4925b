// Stand-in for Airship (com.urbanairship, not served): an in-app message schedule as its prepare
// step reads it: its id.
package ch;

public final class CacheKey {
    public final String id;

    public CacheKey(String id) {
        this.id = id;
    }
}
