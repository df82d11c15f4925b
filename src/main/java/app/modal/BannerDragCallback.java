/*
 * Drives swipe-to-dismiss for a banner through ViewDragHelper callbacks. A drag starts only when
 * no view is held, and the start position is recorded. Each move updates a fractional drag offset.
 * On release the view settles either off screen or back to where it began. The off-screen case
 * finishes in onViewDragStateChanged: once idle, it calls the dismiss listener, removes the view
 * and frees the capture slot. Direction follows banner.c: a TOP banner exits upward, any other
 * banner downward.
 */
package app.modal;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import com.urbanairship.android.layout.property.VerticalPosition;
import com.urbanairship.android.layout.ui.ThomasBannerView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class BannerDragCallback extends ViewDragHelper.Callback {
    public final ThomasBannerView banner;
    public View capturedView;
    public int capturedTop;
    public int capturedLeft;
    public boolean dismissing;
    public float dragOffset;

    public BannerDragCallback(ThomasBannerView banner) {
        super();
        this.banner = banner;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        Intrinsics.checkNotNullParameter(child, "view");
        // Only one view is held at a time; until capturedView is cleared on idle, any new capture
        // is refused.
        return capturedView == null;
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        Intrinsics.checkNotNullParameter(view, "view");
        capturedView = view;
        // The start position is kept so release can settle back to it and so dragOffset is
        // measured from it.
        capturedTop = view.getTop();
        capturedLeft = view.getLeft();
        dragOffset = 0f;
        dismissing = false;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        ViewDragHelper viewDragHelper;
        Intrinsics.checkNotNullParameter(releasedChild, "view");
        float absYVel = Math.abs(yvel);
        int finalTop;
        // Dismiss once dragged far enough or flung fast enough
        if (VerticalPosition.TOP == banner.c ? capturedTop >= releasedChild.getTop() : capturedTop <= releasedChild.getTop()) {
            boolean z = dragOffset >= 0.4f || absYVel > banner.getMinFlingVelocity();
            if (!z && dragOffset > 0.1f) {
                z = true;
            }
            dismissing = z;
        }
        if (dismissing) {
            // The exit target puts the view fully outside: its own height above zero, or beyond
            // the banner's height by the view's height.
            finalTop = (VerticalPosition.TOP == banner.c)
                    ? -releasedChild.getHeight()
                    : banner.getHeight() + releasedChild.getHeight();
            viewDragHelper = banner.d;
            if (viewDragHelper != null) {
                viewDragHelper.settleCapturedViewAt(capturedLeft, finalTop);
            }
        } else {
            viewDragHelper = banner.d;
            if (viewDragHelper != null) {
                viewDragHelper.settleCapturedViewAt(capturedLeft, capturedTop);
            }
        }
        banner.invalidate();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int dx, int dxDelta) {
        Intrinsics.checkNotNullParameter(child, "child");
        // Returning the current left keeps the view from moving sideways.
        return child.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View child, int dy, int dyDelta) {
        int clampTop;
        Intrinsics.checkNotNullParameter(child, "child");
        VerticalPosition verticalPosition = banner.c;
        // The proposed top is clamped only on the side away from the exit. A TOP banner can move
        // down at most banner.b past its start but up freely; BOTTOM and CENTER are the reverse.
        switch (verticalPosition) {
            case TOP:
                float dyFloat = (float) dy;
                float maxTop = (float) (capturedTop + banner.b);
                if (dyFloat > maxTop) {
                    dyFloat = maxTop;
                }
                clampTop = kotlin.math.MathKt.roundToInt(dyFloat);
                break;
            case BOTTOM:
            case CENTER:
                float dyFloat2 = (float) dy;
                float minTop = (float) (capturedTop - banner.b);
                if (dyFloat2 < minTop) {
                    dyFloat2 = minTop;
                }
                clampTop = kotlin.math.MathKt.roundToInt(dyFloat2);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return clampTop;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        Intrinsics.checkNotNullParameter(changedView, "view");
        View bannerView = banner;
        int height = bannerView.getHeight();
        int distance = Math.abs(top - capturedTop);
        // Skipped while the banner has no height, which avoids dividing by zero; moving 50 on a
        // 200-tall banner gives 0.25.
        if (height > 0) {
            dragOffset = ((float) distance) / ((float) height);
        }
        bannerView.invalidate();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        View view = capturedView;
        // Idle or settling changes that arrive with no captured view do nothing.
        if (view == null) return;
        ThomasBannerView banner = this.banner;
        synchronized (this) {
            BannerListener listener = banner.y;
            if (listener != null) {
                // The listener is taken to be a BannerDismissListener; the cast reaches the banner
                // it holds.
                ThomasBannerView listenerBanner = ((BannerDismissListener) listener).banner;
                // ViewDragHelper reports 1 for dragging and 0 for idle; settling (2) calls neither
                // timer method.
                if (state != 0) {
                    if (state == 1) {
                        listenerBanner.getDisplayTimer().c();
                    }
                } else if (listenerBanner.x) {
                    listenerBanner.getDisplayTimer().b();
                }
            }
            if (state == 0) {
                // Dismissal is reported before the view is removed, and capturedView is cleared in
                // every idle case so tryCaptureView accepts the next drag.
                if (dismissing) {
                    BannerListener dismissListener = banner.y;
                    if (dismissListener != null) {
                        ((BannerDismissListener) dismissListener).dismiss();
                    }
                    banner.removeView(view);
                }
                capturedView = null;
            }
        }
    }
}
