/*
 * Gives Logo.NZZ case 1 and Logo.NZZAS case 2; every other Logo ordinal keeps the default 0.
 */
package app.snackbar;

import ch.nzz.vamp.data.model.Logo;

/** Lookup table from enum ordinal to switch case number. */
public abstract class LogoSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Logo.values().length];
        // A constant missing from Logo at runtime raises NoSuchFieldError, which is caught so its
        // slot stays 0.
        try {
            mapping[Logo.NZZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Logo.NZZAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
