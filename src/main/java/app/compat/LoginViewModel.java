/*
 * Static text-limit helper with no instances.
 */
package app.compat;

/**
 * Text limits of notifications.
 */
public final class LoginViewModel {
    // Longer text is cut, as the notification system would refuse it.
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private LoginViewModel() {
    }

    /** The text cut to at most MAX_CHARSEQUENCE_LENGTH characters; null stays null. */
    public static CharSequence sanitizeText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            // subSequence keeps the first 5120 characters; for example, a 6000-character text
            // loses its last 880.
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
