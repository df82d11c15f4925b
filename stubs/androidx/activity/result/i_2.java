// Stands in for ExoPlayer 2.19.1's private TsBinarySearchSeeker.TsPcrSeeker, under the name the
// app's shrinker gave it: finds the transport stream packet whose program clock reference is
// nearest a target time; the work is done by ExoPlayer's own seeker.
package androidx.activity.result;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekerInsides;
import com.google.android.exoplayer2.extractor.ts.TsSeekerInsides;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;

public final class i_2 implements SeekerInsides.Seeker {
    private final SeekerInsides.Seeker seeker;

    public i_2(int pcrPid, TimestampAdjuster pcrTimestampAdjuster, int timestampSearchBytes) {
        this.seeker = TsSeekerInsides.pcrSeeker(pcrPid, pcrTimestampAdjuster, timestampSearchBytes);
    }

    @Override
    public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
        return seeker.searchForTimestamp(input, targetTimestamp);
    }

    @Override
    public void onSeekFinished() {
        seeker.onSeekFinished();
    }
}
