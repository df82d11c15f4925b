/*
 * Builds a lookup from Status ordinal to switch label: Idle 1, Loading 2, Error 3, any other
 * constant 0. Each entry is wrapped so that a missing constant is skipped instead of failing.
 */
package app.subscription;

import ch.nzz.vamp.objects.Status;

public abstract class StatusOrderSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            mapping[Status.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Status.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[Status.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
