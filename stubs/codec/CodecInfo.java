// Stand-in for ExoPlayer's MediaCodecInfo (com.google.android.exoplayer2.mediacodec), under the name
// the shared dispatcher (app/dispatch/Dispatcher) reads: a codec's name.
package codec;

public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
