/*
 * Child layout params that add two public mutable fields to the platform width and height. Both
 * fields start at their defaults, false and 0, until the layout sets them.
 */
package layout;

import android.view.ViewGroup;

/**
 * Layout params of a child in a span layout: its adapter position and whether it takes the full
 * span of its row.
 */
public class SpanLayoutParams extends ViewGroup.LayoutParams {
    public boolean fullSpan;
    public int position;

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }
}
