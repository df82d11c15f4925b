// Stand-in for ExoPlayer's private DefaultExtractorsFactory.DEFAULT_EXTRACTOR_ORDER, under the name
// the shared dispatcher (app/dispatch/Dispatcher) reads: the file types in the order they are tried.
package extractor;

public final class ExtractorTypes {
    /** FileTypes values: FLV, FLAC, WAV, MP4, AMR, PS, OGG, TS, MP3, AC4, AC3, ADTS, JPEG, MIDI, AVI. */
    public static final int[] ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};

    private ExtractorTypes() {
    }
}
