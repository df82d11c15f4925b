/*
 * Sets the banner's X or Y fraction just before its next draw, then unregisters itself so it runs
 * once. Returning true lets that draw go ahead with the new fraction applied.
 */
package app.modal;

import android.view.ViewTreeObserver;

import com.urbanairship.android.layout.ui.ThomasBannerView;

public final class PreDrawFractionSetter implements ViewTreeObserver.OnPreDrawListener {
    // 0 applies the fraction to X, any other value to Y
    public final int axis;
    public final ThomasBannerView banner;
    public final float fraction;

    public PreDrawFractionSetter(ThomasBannerView banner, float fraction, int axis) {
        this.axis = axis;
        this.banner = banner;
        this.fraction = fraction;
    }

    @Override
    public final boolean onPreDraw() {
        int axis = this.axis;
        ThomasBannerView view = this.banner;
        float fraction = this.fraction;
        switch (axis) {
            case 0:
                view.setXFraction(fraction);
                // Removing the listener here makes it one-shot; if it stayed registered, the
                // fraction would be applied again before every draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            default:
                view.setYFraction(fraction);
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
