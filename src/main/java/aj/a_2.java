/*
 * Appends value and then suffix to the caller's builder, which keeps them: a builder holding "a",
 * given "x" and "y", returns "axy".
 */
package aj;

/**
 * Shared string-building steps.
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends value and suffix to the builder and returns the built string. */
    public static String m(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
