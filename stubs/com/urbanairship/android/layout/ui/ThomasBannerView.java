// Stand-in for Airship (com.urbanairship, not served): the view that shows a banner layout and lets
// it be dragged away; fields under the shortened names the code uses: b the drag distance that
// counts, c the placement, d the drag helper, x whether it is resumed, y its listener.
package com.urbanairship.android.layout.ui;

import android.content.Context;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.modal.BannerListener;

import com.urbanairship.android.layout.property.VerticalPosition;

public class ThomasBannerView extends FrameLayout {
    public int b;
    public VerticalPosition c;
    public ViewDragHelper d;
    public boolean x;
    public BannerListener y;
    private final DisplayTimer displayTimer = new DisplayTimer();
    private final float minFlingVelocity;

    public ThomasBannerView(Context context, VerticalPosition position) {
        super(context);
        c = position;
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public DisplayTimer getDisplayTimer() {
        return displayTimer;
    }

    public float getMinFlingVelocity() {
        return minFlingVelocity;
    }

    /**
     * Dismisses the banner (j under the shortened name the code uses): it leaves its parent and its
     * listener is told, unless the dismissal came from inside the banner's own listener.
     */
    public void j(boolean animate, boolean internal) {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (!internal && y != null) {
            y.dismiss();
        }
    }

    /** Moves the banner by a fraction of its width. */
    public void setXFraction(float fraction) {
        setTranslationX(getWidth() * fraction);
    }

    /** Moves the banner by a fraction of its height. */
    public void setYFraction(float fraction) {
        setTranslationY(getHeight() * fraction);
    }
}
