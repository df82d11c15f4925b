/*
 * Builds two ordinal-indexed int tables in the static initializer. The PixelOpacity table maps
 * UNCHANGED to 1, TRANSLUCENT to 2 and OPAQUE to 3, and the Scale table maps FILL to 1 and FIT to
 * 2. Unassigned entries stay 0.
 */
package app.image;

import coil.size.Scale;
import coil.transform.PixelOpacity;

// Ordinal lookup tables for switches over PixelOpacity and Scale.
public abstract class PixelOpacityScaleMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array length follows values(), so every ordinal is in range.
        int[] opacityMapping = new int[PixelOpacity.values().length];
        opacityMapping[PixelOpacity.UNCHANGED.ordinal()] = 1;
        opacityMapping[PixelOpacity.TRANSLUCENT.ordinal()] = 2;
        opacityMapping[PixelOpacity.OPAQUE.ordinal()] = 3;
        $EnumSwitchMapping$0 = opacityMapping;
        int[] scaleMapping = new int[Scale.values().length];
        scaleMapping[Scale.FILL.ordinal()] = 1;
        scaleMapping[Scale.FIT.ordinal()] = 2;
        $EnumSwitchMapping$1 = scaleMapping;
    }
}
