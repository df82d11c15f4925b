/*
 * A single static helper that appends a string and a closing char to the caller's builder.
 */
package strings;

/**
 * Shared toString step of the app's value classes: append the last field and the closing
 * character, and return the text.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendStringAndChar(StringBuilder builder, String value, char close) {
        builder.append(value);
        // A char is appended as one character, not as its numeric code.
        builder.append(close);
        return builder.toString();
    }
}
