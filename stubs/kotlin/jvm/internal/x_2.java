// Stands in for Airship helpers (com.urbanairship.util, not served) that the code calls through one
// short-named class: g is Checks.checkNotNull, m is UAStringUtil.isEmpty.
package kotlin.jvm.internal;

public final class x_2 {
    private x_2() {
    }

    /** Throws IllegalArgumentException with message when value is null. */
    public static void g(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** True for null or empty text. */
    public static boolean m(String value) {
        return value == null || value.length() == 0;
    }
}
