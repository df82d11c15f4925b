/*
 * Table indexed by ThunderElement ordinal that gives a switch case number from 1 to 4 for four
 * constants; every other ordinal stays 0.
 */
package app.di;

import ch.nzz.vamp.objects.ThunderElement;

// Maps ThunderElement ordinals to switch case indices.
public abstract class ElementKindMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ThunderElement.values().length];
        // If a constant is absent at runtime, NoSuchFieldError is caught and that constant's slot
        // stays 0, so a switch on it reaches the default branch.
        try {
            mapping[ThunderElement.SemiDisruptiveOverlay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThunderElement.StickyBar.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThunderElement.PayWall.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThunderElement.Feedback.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
