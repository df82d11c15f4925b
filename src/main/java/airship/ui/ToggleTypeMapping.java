/*
 * Builds a table from ToggleType ordinals to switch case numbers: SWITCH maps to 1 and CHECKBOX to
 * 2, and any other ordinal stays 0.
 */
package airship.ui;

import com.urbanairship.android.layout.property.ToggleType;

public abstract class ToggleTypeMapping {

    // Maps ToggleType ordinals to switch case numbers
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ToggleType.values().length];
        mapping[ToggleType.SWITCH.ordinal()] = 1;
        mapping[ToggleType.CHECKBOX.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }

}
