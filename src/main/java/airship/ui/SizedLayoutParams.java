/*
 * Margin layout parameters that also hold a maximum width, a maximum height and a position. These
 * come either from constructor arguments or from XML attributes read through a styled attribute
 * array.
 */
package airship.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SizedLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Both maximums default to 0, the same default the XML constructor uses when an attribute is
     * absent.
     */
    public float maxWidth = 0f;
    public float maxHeight = 0f;
    /**
     * Defaults to -1 both here and when the XML attribute is missing.
     */
    public int position = -1;

    public SizedLayoutParams(final int width, final int height) {
        super(width, height);
    }

    public SizedLayoutParams(final float maxWidth, final float maxHeight, final int w, final int h) {
        super(w, h);
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public SizedLayoutParams(final ViewGroup.LayoutParams source) {
        super(source);
    }

    public SizedLayoutParams(final Context c, final AttributeSet as) {
        super(c, as);

        final TypedArray array = c.obtainStyledAttributes(as, resources.Styleable.sizedLayoutAttrs);
        maxWidth = array.getFloat(4, 0f);
        maxHeight = array.getFloat(3, 0f);
        position = array.getInt(0, -1);
        // The values must be read before this call, because recycling hands the TypedArray back to
        // the framework.
        array.recycle();
    }

    @Override
    public String toString() {
        // Position is not included in this text.
        return String.format("LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f", width, height, maxWidth, maxHeight);
    }
}
