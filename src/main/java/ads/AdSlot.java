/*
 * Record of one ad group: its time, counts, per-ad states, URIs and durations, content resume
 * offset and server-side flag, restored from a Bundle by the shared factory. The arrays are stored
 * as given, not copied.
 */
package ads;

import android.net.Uri;

import app.dispatch.Dispatcher;

import player.Restorable;

/**
 * Stand-in for ExoPlayer's AdPlaybackState.AdGroup (com.google.android.exoplayer2.source.ads) as the
 * shared dispatcher (app/dispatch/Dispatcher, kind 11) restores it; kept beside the app's code
 * because its factory is that dispatcher.
 */
public final class AdSlot implements Restorable {
    /** Restores an ad group from a Bundle (Dispatcher kind 11). */
    public static final Dispatcher FACTORY = new Dispatcher(11);

    public final long timeUs;
    public final int count;
    public final int originalCount;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long contentResumeOffsetUs;
    public final boolean isServerSideInserted;

    public AdSlot(long timeUs, int count, int originalCount, int[] states, Uri[] uris, long[] durationsUs,
            long contentResumeOffsetUs, boolean isServerSideInserted) {
        this.timeUs = timeUs;
        this.count = count;
        this.originalCount = originalCount;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.isServerSideInserted = isServerSideInserted;
    }

    /** The Bundle key of field: its number in base 36. */
    public static String keyFor(int field) {
        // Radix 36 keeps keys short: field 0 gives "0", 10 gives "a", 35 gives "z" and 36 gives
        // "10".
        return Integer.toString(field, 36);
    }
}
