package app.media;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

import com.google.android.exoplayer2.util.TimestampAdjuster;

import androidx.activity.result.i_2;

import seek.StreamInfoSeeker;

import java.util.Objects;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import review.ReviewManagerHolder;


public final class StreamChunkSource extends BinarySearchSeeker {
    public StreamChunkSource(TimestampAdjuster source, long position, long limit) {
        // Begins one unit past position, with limit as the upper bound, and uses 188 as the step
        // size.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new ReviewManagerHolder(source, 0), position, 0L, position + 1L, 0L, limit, 188L, 1000);
    }

    public StreamChunkSource(TimestampAdjuster source, long position, long limit, int selector, int value) {
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new i_2(selector, source, value), position, 0L, position + 1L, 0L, limit, 188L, 940);
    }

    // The eighth argument is an estimate of the bytes per frame derived from the stream info: from the maximum and minimum frame sizes when known, else from block size, channels and bits per sample.
    public StreamChunkSource(FlacStreamMetadata streamInfo, int frameSize, long start, long end) {
        // For example, with frame sizes of 100 and 2 bytes the estimate is (100+2)/2+1 = 52. With
        // no frame size, a 4096-sample default block, 2 channels and 16 bits, it is 4096*2*16/8+64.
        super(Objects.requireNonNull(streamInfo)::getSampleNumber, new StreamInfoSeeker(streamInfo, frameSize), streamInfo.getDurationUs(), 0L, streamInfo.totalSamples, start, end, (streamInfo.maxFrameSize > 0 ? ((long)streamInfo.maxFrameSize + streamInfo.minFrameSize) / 2L + 1L : (streamInfo.minBlockSizeSamples == streamInfo.maxBlockSizeSamples && streamInfo.minBlockSizeSamples > 0 ? streamInfo.minBlockSizeSamples : 0x1000L) * streamInfo.channels * ((long)streamInfo.bitsPerSample) / 8L + 0x40L), Math.max(6, streamInfo.minFrameSize));
    }

    // Reads a big-endian 32-bit integer starting at the given offset.
    public static int readInt(byte[] bytes, int offset) {
        // For example, bytes 12 34 56 78 give 0x12345678. The caller must make sure offset+3 is
        // within the array.
        return (bytes[offset + 3] & 0xFF) | (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8;
    }
}
