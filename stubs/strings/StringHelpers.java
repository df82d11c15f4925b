// Stands in for a string-building helper the app's shrinker outlined from library code (here
// ExoPlayer's AppInfoTable.toString): appends two parts and returns the text.
package strings;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static String finish(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
