/*
 * Returns a new builder that holds key then separator, so "id" and "=" give "id=", ready for the
 * caller to append the value.
 */
package support;

/**
 * Shared string-building step: starts a "key=" pair in a builder.
 */
public final class ReferrerUtils {
    private ReferrerUtils() {
    }

    /** A builder holding the key followed by the separator. */
    public static StringBuilder keyValuePrefix(String key, String separator) {
        StringBuilder builder = new StringBuilder(key);
        builder.append(separator);
        return builder;
    }
}
