// Stand-in for ExoPlayer's Bundleable (com.google.android.exoplayer2), under the name the shared
// dispatcher (app/dispatch/Dispatcher) restores objects as: something kept in a Bundle.
package player;

public interface Restorable {
}
