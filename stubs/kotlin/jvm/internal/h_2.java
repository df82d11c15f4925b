// Stands in for static helpers of libraries that the app's code calls through one short-named
// class: d is Guava's package-private CollectPreconditions.checkNonnegative, k is Airship's
// UAHttpStatusUtil.inSuccessRange.
package kotlin.jvm.internal;

public final class h_2 {
    private h_2() {
    }

    /** Returns value, or throws IllegalArgumentException naming it when it is negative. */
    public static int d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** True for an HTTP status in the success range 200 to 299. */
    public static boolean k(int status) {
        return status / 100 == 2;
    }
}
