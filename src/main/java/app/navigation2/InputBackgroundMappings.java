/*
 * Maps each InputBackground constant's ordinal to a switch case number: Regular to 1, Tertiary to
 * 2, any other to 0. A constant missing at runtime is skipped and leaves 0.
 */
package app.navigation2;

import ch.nzz.vamp.views.customfont.InputBackground;

public abstract class InputBackgroundMappings {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] mapping = new int[InputBackground.values().length];
        try {
            mapping[InputBackground.Regular.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            mapping[InputBackground.Tertiary.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
