/*
 * Static helpers behind a private constructor. Callers chain mixHash over the fields and finish a
 * builder with appendTail.
 */
package util;

/**
 * Shared steps of the generated equals/hashCode/toString code of the navigation argument classes.
 */
public final class Utils {
    private Utils() {
    }

    /** Adds the text's hash to the running hash and multiplies by the factor for the next field. */
    public static int mixHash(String text, int hash, int factor) {
        // Int arithmetic wraps on overflow. Example: mixHash("a", 0, 31) is (0 + 97) * 31 = 3007.
        return (hash + text.hashCode()) * factor;
    }

    /** Appends the last value and the closing character, and returns the built string. */
    public static String appendTail(StringBuilder builder, String value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
