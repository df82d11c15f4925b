/*
 * Fills one table, indexed by Precision ordinal, when the class loads: EXACT reads 1, INEXACT 2
 * and AUTOMATIC 3, and any unlisted ordinal reads 0.
 */
package app.image;

import coil.size.Precision;

// Ordinal lookup table for switches over Precision.
public abstract class PrecisionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] precisionMapping = new int[Precision.values().length];
        precisionMapping[Precision.EXACT.ordinal()] = 1;
        precisionMapping[Precision.INEXACT.ordinal()] = 2;
        precisionMapping[Precision.AUTOMATIC.ordinal()] = 3;
        $EnumSwitchMapping$0 = precisionMapping;
    }
}
