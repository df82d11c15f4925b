package ui.control;

import com.urbanairship.android.layout.property.ScoreType;

/** Switch mapping from {@link ScoreType} ordinals to case numbers. */
public abstract class ScoreTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ScoreType.values().length];
        mapping[ScoreType.NUMBER_RANGE.ordinal()] = 1;
        // Every other ScoreType stays 0, the array's default value.
        $EnumSwitchMapping$0 = mapping;
    }
}
