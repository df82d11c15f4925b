// Stand-in for ExoPlayer's AdPlaybackState (com.google.android.exoplayer2.source.ads), under the name
// the shared dispatcher (app/dispatch/Dispatcher, kind 10) restores: the ad groups, the resume
// position, the content duration and how many groups were removed.
package ads;

import player.Restorable;

public final class AdSchedule implements Restorable {
    public final Object adsId;
    public final Object[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdSchedule(Object adsId, Object[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /** The Bundle key of field, as ExoPlayer writes it: the field's number in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
