/*
 * Holds one static helper; the private constructor keeps the class from being instantiated.
 */
package app.util;

import java.util.Arrays;
import java.util.Locale;

/**
 * Small helpers of the app's code.
 */
public final class Helpers {
    private Helpers() {
    }

    /**
     * Formats the template with the first count arguments, as Kotlin's String.format does; message
     * names the expression for a null result.
     */
    public static String format(Object[] args, int count, String template, String message) {
        // Arrays.copyOf trims or pads args to count: {"a","b","c"} with count 2 and "%s-%s" gives
        // "a-b", while a count beyond the length adds nulls, which %s prints as "null".
        String formatted = String.format(Locale.getDefault(), template, Arrays.copyOf(args, count));
        if (formatted == null) {
            throw new NullPointerException(message);
        }
        return formatted;
    }
}
