// Stand-in for ExoPlayer's TrackSelectionOverride (com.google.android.exoplayer2.trackselection),
// under the name the shared dispatcher (app/dispatch/Dispatcher, kind 16) restores: a track group and
// the indices of the tracks chosen in it.
package selection;

import java.util.List;

import player.Restorable;

public final class GroupChoice implements Restorable {
    public final Object mediaTrackGroup;
    public final List trackIndices;

    public GroupChoice(Object mediaTrackGroup, List trackIndices) {
        // Keeps the list as given, without TrackSelectionOverride's index check and copy.
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = trackIndices;
    }
}
