package ui.control;

import com.urbanairship.android.layout.property.Image;

/** Switch mapping from {@link Image.Type} ordinals to case numbers. */
public abstract class ImageTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Image.Type.values().length];
        mapping[Image.Type.URL.ordinal()] = 1;
        mapping[Image.Type.ICON.ordinal()] = 2;
        // Sized by values().length, so every ordinal indexes safely; other types stay 0.
        $EnumSwitchMapping$0 = mapping;
    }
}
