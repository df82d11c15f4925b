/*
 * Stateless static helpers; the private constructor keeps the class from being instantiated.
 */
package strings;

/**
 * Shared string-building steps of the connector's models: append parts to a builder or a string
 * and return the text.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    /** Appends the value and the closing text to the builder, and returns the built string. */
    public static String appendAttribute(StringBuilder builder, String value, String close) {
        // The caller's builder is changed in place and keeps the appended text after the method
        // returns.
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Returns the text followed by the suffix. */
    public static String withSuffix(String text, String suffix) {
        // A null for either argument appears as the text "null", following Java string
        // concatenation.
        return text + suffix;
    }
}
