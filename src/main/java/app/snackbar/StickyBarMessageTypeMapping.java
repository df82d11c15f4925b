/*
 * Gives StickybarBig case 1 and StickybarExtendable case 2; every other StickyBarMessageType
 * ordinal keeps the default 0.
 */
package app.snackbar;

import ch.nzz.vamp.data.model.StickyBarMessageType;

/** Lookup table from enum ordinal to switch case number. */
public abstract class StickyBarMessageTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StickyBarMessageType.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is caught so the class
        // still loads with that slot at 0.
        try {
            mapping[StickyBarMessageType.StickybarBig.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[StickyBarMessageType.StickybarExtendable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
