package app.onboarding;

import ch.nzz.vamp.objects.Status;

public abstract class StatusMapping {
    /**
     * Maps Status ordinals to switch cases: Loading 1, Error 2, all others 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Status.values().length];
        // A constant removed from Status at runtime is skipped, and its ordinal keeps the value 0.
        try {
            iArr[Status.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave unmapped.
        }
        try {
            iArr[Status.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave unmapped.
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
