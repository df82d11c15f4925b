// Stand-in for Material's CalendarItemStyle (package-private in the library) under the name
// Material's calendar style code (android.support.v4.media.d_2) calls: the look of one kind of day
// or year cell, read from a style.
package styles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

public final class ItemStyles {
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    private ItemStyles(Rect insets, ColorStateList textColor, ColorStateList backgroundColor, ColorStateList strokeColor, int strokeWidth) {
        this.insets = insets;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** The cell look the style gives; the style id must not be 0. */
    public static ItemStyles fromResource(Context context, int styleResId) {
        if (styleResId == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        Rect insets = new Rect(array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        ColorStateList backgroundColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        array.recycle();
        // Unlike Material's CalendarItemStyle, which also builds a shape appearance from
        // itemShapeAppearance and its overlay, this stub reads no shape, so a cell keeps only its
        // insets, colors and stroke width.
        return new ItemStyles(insets, textColor, backgroundColor, strokeColor, strokeWidth);
    }
}
