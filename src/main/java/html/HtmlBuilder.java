package html;

/**
 * Shared string-building helpers of the app that its call sites reach under this name.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    /** Appends the last value and the closing character and gives the text, as in a toString. */
    public static String finish(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
