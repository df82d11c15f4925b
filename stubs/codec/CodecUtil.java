// Stand-in for ExoPlayer's MediaCodecUtil (com.google.android.exoplayer2.mediacodec), under the name
// the shared dispatcher (app/dispatch/Dispatcher) reads: the pattern of profile-level codec strings.
package codec;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern NAME_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecUtil() {
    }
}
