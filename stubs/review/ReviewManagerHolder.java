// Stands in for ExoPlayer 2.19.1's private PsBinarySearchSeeker.PsScrSeeker (kind 0): finds the
// pack whose system clock reference is nearest a target time; the work is done by ExoPlayer's own
// seeker.
package review;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekerInsides;
import com.google.android.exoplayer2.extractor.ts.TsSeekerInsides;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;

public final class ReviewManagerHolder implements SeekerInsides.Seeker {
    private final SeekerInsides.Seeker seeker;

    public ReviewManagerHolder(TimestampAdjuster scrTimestampAdjuster, int kind) {
        this.seeker = TsSeekerInsides.scrSeeker(scrTimestampAdjuster);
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
