/*
 * Static helpers that join strings by plain concatenation and StringBuilder appends.
 */
package html;

/**
 * Shared string-building helpers of the app that its call sites reach under this name.
 */
public final class HtmlBuilder {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private HtmlBuilder() {
    }

    /** Appends the last value and the closing character and gives the text, as in a toString. */
    public static String finish(StringBuilder sb, int value, char end) {
        // For a builder holding "n=", a value of 7 and ';' the result is "n=7;"; the builder keeps
        // the appended text.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** The page address: the path put after the base address, as a string template does. */
    public static String buildUrl(String baseUrl, String path) {
        // No separator is inserted: "base" and "page" give "basepage", so the base must end with
        // one if the path needs it.
        return baseUrl + path;
    }

    /** The text between a prefix and a suffix, as a string template does. */
    public static String wrap(String prefix, String text, String suffix) {
        // Java concatenation turns a null piece into the text "null".
        return prefix + text + suffix;
    }

}
