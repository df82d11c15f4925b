// Stands in for ExoPlayer 2.19.1's private FlacBinarySearchSeeker.FlacTimestampSeeker: finds the
// FLAC frame that holds a target sample; the work is done by ExoPlayer's own seeker.
package seek;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekerInsides;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.flac.FlacSeekerInsides;

import java.io.IOException;

public final class StreamInfoSeeker implements SeekerInsides.Seeker {
    private final SeekerInsides.Seeker seeker;

    public StreamInfoSeeker(FlacStreamMetadata streamMetadata, int minFrameSize) {
        this.seeker = FlacSeekerInsides.frameSeeker(streamMetadata, minFrameSize);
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
