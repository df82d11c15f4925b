/*
 * Builds a lookup from Status ordinal to switch label with its own order: Idle 1, Error 2, Loading
 * 3, any other constant 0. A missing constant is skipped, not fatal.
 */
package app.subscription;

import ch.nzz.vamp.objects.Status;

public abstract class SubscriptionStatusSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            mapping[Status.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Status.Error.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[Status.Loading.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
