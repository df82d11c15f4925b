package app.media;

import providers.ActivityProvider;

import source.Source;

import androidx.activity.result.i_2;

import seek.StreamInfoSeeker;

import java.util.Objects;

import actions.NavigateAction;

import review.ReviewManagerHolder;

import chunk.StreamSeeker;
import chunk.StreamInfo;

public final class StreamChunkSource extends StreamSeeker {
    public StreamChunkSource(Source source, long position, long limit) {
        // Begins one unit past position, with limit as the upper bound, and uses 188 as the step
        // size.
        super(new NavigateAction(10), new ReviewManagerHolder(source, 0), position, position + 1L, 0L, limit, 188L, 1000);
    }

    public StreamChunkSource(Source source, long position, long limit, int selector, int value) {
        super(new NavigateAction(10), new i_2(selector, source, value), position, position + 1L, 0L, limit, 188L, 940);
    }

    // The seventh argument is an estimate derived from the stream info: from the frame and channel counts when frames are known, else from sample size, rate and bit depth.
    public StreamChunkSource(StreamInfo streamInfo, int frameSize, long start, long end) {
        // For example, with 100 frames and 2 channels the estimate is (100+2)/2+1 = 52. With no
        // frames, a 4096-byte default sample, 44100 Hz and 16 bits, it is 4096*44100*16/8+64.
        super(new ActivityProvider(Objects.requireNonNull(streamInfo), 23), new StreamInfoSeeker(streamInfo, frameSize), streamInfo.getStartTime(), streamInfo.endTime, start, end, (streamInfo.frameCount > 0 ? ((long)streamInfo.frameCount + streamInfo.channelCount) / 2L + 1L : (streamInfo.sampleSize == streamInfo.maxSampleSize && streamInfo.sampleSize > 0 ? streamInfo.sampleSize : 0x1000L) * streamInfo.sampleRate * ((long)streamInfo.bitDepth) / 8L + 0x40L), Math.max(6, streamInfo.channelCount));
    }

    // Reads a big-endian 32-bit integer starting at the given offset.
    public static int readInt(byte[] bytes, int offset) {
        // For example, bytes 12 34 56 78 give 0x12345678. The caller must make sure offset+3 is
        // within the array.
        return (bytes[offset + 3] & 0xFF) | (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16 | (bytes[offset + 2] & 0xFF) << 8;
    }
}
