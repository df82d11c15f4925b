// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (com.google.android.exoplayer2.mediacodec,
// private), under the name the shared dispatcher (app/dispatch/Dispatcher) implements.
package codec;

public interface CodecRanker {
    int getScore(Object obj);
}
