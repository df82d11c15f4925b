// Reaches into ExoPlayer 2.19.1's package-private FLAC seeker, whose timestamp seeker
// (FlacTimestampSeeker) is private.
package com.google.android.exoplayer2.extractor.flac;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekerInsides;

public final class FlacSeekerInsides {
    private FlacSeekerInsides() {
    }

    /** The frame timestamp seeker of a FLAC stream. */
    public static SeekerInsides.Seeker frameSeeker(FlacStreamMetadata streamMetadata, int minFrameSize) {
        return SeekerInsides.timestampSeeker(new FlacBinarySearchSeeker(streamMetadata, minFrameSize, 0, 1));
    }
}
