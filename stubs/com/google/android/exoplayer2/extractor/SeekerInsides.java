// Reaches into ExoPlayer 2.19.1's BinarySearchSeeker: its timestamp seeker (a protected type and
// field) as a type that the stand-ins of the private seekers the app's stream seeker uses can name.
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public final class SeekerInsides {
    private SeekerInsides() {
    }

    /** A timestamp seeker that code outside ExoPlayer's extractor package can implement. */
    public interface Seeker extends BinarySearchSeeker.TimestampSeeker {
    }

    /** The timestamp seeker of a binary search seeker. */
    public static Seeker timestampSeeker(BinarySearchSeeker seeker) {
        BinarySearchSeeker.TimestampSeeker inner = seeker.timestampSeeker;
        return new Seeker() {
            @Override
            public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
                    throws IOException {
                return inner.searchForTimestamp(input, targetTimestamp);
            }

            @Override
            public void onSeekFinished() {
                inner.onSeekFinished();
            }
        };
    }
}
