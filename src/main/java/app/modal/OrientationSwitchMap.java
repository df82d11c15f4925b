/*
 * Maps each Orientation ordinal to a case number starting at 1 (PORTRAIT 1, LANDSCAPE 2), so
 * switches can index by ordinal; any other constant maps to 0.
 */
package app.modal;

import com.urbanairship.android.layout.property.Orientation;

public abstract class OrientationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Orientation.values().length];
        iArr[Orientation.PORTRAIT.ordinal()] = 1;
        iArr[Orientation.LANDSCAPE.ordinal()] = 2;
        $EnumSwitchMapping$0 = iArr;
    }
}
