// Stands in for the internal logger of Google sign-in (play-services-auth) that the sign-in code
// inlined from the library writes to: debug lines under the library's tag.
package logging;

import com.google.android.gms.common.logging.Logger;

public final class CallbackKey {

    private final Logger logger;

    public CallbackKey(String tag) {
        this.logger = new Logger(tag);
    }

    public void debug(String message) {
        logger.d(message);
    }
}
