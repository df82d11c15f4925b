// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source), under the name the
// shared dispatcher (app/dispatch/Dispatcher, kind 9) restores: the track groups, in order.
package media;

import java.util.Arrays;
import java.util.List;

import player.Restorable;

public final class ActionCollector implements Restorable {
    public final List<Object> groups;

    public ActionCollector(Object... groups) {
        this.groups = Arrays.asList(groups);
    }
}
