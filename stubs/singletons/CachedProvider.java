// Stand-in for Dagger's DoubleCheck (dagger.internal, not served) as firebase-perf's generated
// component (android.support.v4.media.d_2) uses it: wraps a factory so that what it makes is made
// once; UNSET marks a value not made yet.
package singletons;

/**
 * Has no get, so nothing here makes or caches the value.
 */
public final class CachedProvider {
    public static final Object UNSET = new Object();
    public final Object factory;
    public volatile Object instance = UNSET;

    public CachedProvider(Object factory) {
        this.factory = factory;
    }
}
