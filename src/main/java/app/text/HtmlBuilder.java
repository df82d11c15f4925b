/*
 * Holds static methods only; the private constructor keeps it from being instantiated.
 */
package app.text;

/**
 * Step of the text builders that takes one more value; values of types it does not know are
 * dropped.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    public static void append(Object value) {
    }
}
