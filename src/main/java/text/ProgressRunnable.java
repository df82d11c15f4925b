/*
 * One static factory that returns a new StringBuilder seeded with the text; a null text throws
 * NullPointerException.
 */
package text;

/**
 * Shared string-building step: starts a builder with the given text.
 */
public final class ProgressRunnable {
    private ProgressRunnable() {
    }

    /** A builder holding the text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
