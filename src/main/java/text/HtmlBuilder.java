/*
 * Stateless static helpers. Each appends a value and a closing text to the caller's builder and
 * returns the text of the whole builder, and the overloads differ only in the value's type. The
 * builder passed in is changed, so calling a helper twice on the same builder appends twice.
 */
package text;

/**
 * Shared string-building steps: append values to a builder and finish it.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String finish(StringBuilder builder, int value, char close) {
        // The int is appended in decimal: builder "n=", value 42 and ')' give "n=42)".
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, int value, char close) {
        // Forwards to finish, so both int overloads return exactly the same text.
        return finish(builder, value, close);
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, String value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Appends the flag and the closing character, and returns the built string. */
    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char close) {
        // Appends the word "true" or "false".
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** The text followed by the number. */
    public static String concat(String text, int value) {
        // Concatenation writes the int in decimal, so "page" and 3 give "page3".
        return text + value;
    }

    /** Appends value and the closing text, and returns the built string. */
    public static String build(StringBuilder builder, String value, String close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
