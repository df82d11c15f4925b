/*
 * An immutable pair of a group id and an array of formats, with a static dispatcher of kind 8 as
 * its factory. toString joins the id and the array's contents, for example "g1:[f1, f2]".
 */
package media;

import app.dispatch.Dispatcher;

import java.util.Arrays;

import player.ContextHolder;
import player.Restorable;

/**
 * Stand-in for ExoPlayer's TrackGroup (com.google.android.exoplayer2.source) as the shared dispatcher
 * (app/dispatch/Dispatcher, kind 8) restores it; kept beside the app's code because its factory is
 * that dispatcher: a group id and its formats.
 */
public final class CountryChangeJob implements Restorable {
    /** Restores a group from a Bundle (Dispatcher kind 8). */
    public static final Dispatcher FACTORY = new Dispatcher(8);

    public final String id;
    public final ContextHolder[] formats;

    public CountryChangeJob(String id, ContextHolder[] formats) {
        this.id = id;
        // The array is stored as given, so later changes by the caller show through here.
        this.formats = formats;
    }

    @Override
    public String toString() {
        return id + ":" + Arrays.toString(formats);
    }
}
