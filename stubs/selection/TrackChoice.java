// Stand-in for ExoPlayer's DefaultTrackSelector.SelectionOverride (com.google.android.exoplayer2.
// trackselection), under the name the shared dispatcher (app/dispatch/Dispatcher, kind 15) restores.
package selection;

import player.Restorable;

public final class TrackChoice implements Restorable {
    public final int groupIndex;
    public final int type;
    public final int[] tracks;

    public TrackChoice(int groupIndex, int type, int[] tracks) {
        this.groupIndex = groupIndex;
        this.type = type;
        // Clones without sorting, while SelectionOverride also sorts the track indices.
        this.tracks = tracks.clone();
    }

    /** The Bundle key of field: its number in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
