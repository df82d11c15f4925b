/*
 * Maps each VerticalPosition ordinal to a case number starting at 1 (TOP 1, BOTTOM 2, CENTER 3),
 * so a switch over ordinals can use fixed labels; any unlisted constant maps to 0.
 */
package app.modal;

import com.urbanairship.android.layout.property.VerticalPosition;

public abstract class VerticalPositionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[VerticalPosition.values().length];
        iArr[VerticalPosition.TOP.ordinal()] = 1;
        iArr[VerticalPosition.BOTTOM.ordinal()] = 2;
        iArr[VerticalPosition.CENTER.ordinal()] = 3;
        $EnumSwitchMapping$0 = iArr;
    }
}
