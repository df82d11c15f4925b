// Reaches into ExoPlayer 2.19.1's package-private program and transport stream seekers, whose
// timestamp seekers (PsScrSeeker, TsPcrSeeker) are private.
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.SeekerInsides;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class TsSeekerInsides {
    private TsSeekerInsides() {
    }

    /** The SCR timestamp seeker of a program stream. */
    public static SeekerInsides.Seeker scrSeeker(TimestampAdjuster scrTimestampAdjuster) {
        return SeekerInsides.timestampSeeker(new PsBinarySearchSeeker(scrTimestampAdjuster, 1, 1));
    }

    /** The PCR timestamp seeker of a transport stream. */
    public static SeekerInsides.Seeker pcrSeeker(int pcrPid, TimestampAdjuster pcrTimestampAdjuster, int timestampSearchBytes) {
        return SeekerInsides.timestampSeeker(new TsBinarySearchSeeker(pcrTimestampAdjuster, 1, 1, pcrPid, timestampSearchBytes));
    }
}
