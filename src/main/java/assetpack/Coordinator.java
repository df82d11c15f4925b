/*
 * A static helper that sets a TextView's start and end compound drawables and their tint in one
 * call; the $default form first clears every argument whose mask bit is set.
 */
package assetpack;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Text view helpers of the side menu: an optional icon before and after the text, tinted in the
 * text's colour.
 */
public final class Coordinator {
    private Coordinator() {
    }

    /**
     * Sets the start and end icons (none for null) and their tint (none for null). The mask marks
     * the arguments that take their default, none: 1 the start icon, 4 the end icon, 16 the tint.
     */
    public static void applyTextStyle$default(TextView textView, Integer startIcon, Integer endIcon, Integer tint, int mask) {
        // Example: mask 5 is 1 plus 4, so both icons are dropped while tint keeps its value.
        if ((mask & 1) != 0) {
            startIcon = null;
        }
        if ((mask & 4) != 0) {
            endIcon = null;
        }
        if ((mask & 16) != 0) {
            tint = null;
        }
        // Resource id 0 means no drawable, so a null icon clears that side; top and bottom are
        // always cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon != null ? startIcon : 0, 0,
                endIcon != null ? endIcon : 0, 0);
        // A null tint removes tinting; otherwise one colour is used for every state.
        TextViewCompat.setCompoundDrawableTintList(textView, tint != null ? ColorStateList.valueOf(tint) : null);
    }
}
