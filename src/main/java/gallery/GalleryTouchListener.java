/*
 * Touch handler shared by two screens and chosen by kind. Kind 0 coordinates a zoomable gallery
 * image with its scrolling parent, deciding per event whether the parent may intercept and feeding
 * single-finger events to the holder's gesture detector. Any other kind turns a tap on a search
 * field's end icon into a search. first and second carry the objects each kind needs and are cast
 * on every event.
 */
package gallery;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.views.customfont.FontEditText;

import com.ortiz.touchview.TouchImageView;

import app.menu.ui.SearchViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryTouchListener implements View.OnTouchListener {
    public final int kind;

    public final Object first;

    public final Object second;

    public GalleryTouchListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean unzoomed;
        boolean handled = false;
        int kind = this.kind;
        boolean flag = true;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ImageViewHolder imageViewHolder = (ImageViewHolder) first;
                TouchImageView touchImageView = (TouchImageView) second;
                Intrinsics.checkNotNullParameter(imageViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(touchImageView, "$this_apply");
                // Action 1 is ACTION_UP: once a multi-finger gesture ends, the parent may
                // intercept again, and returning false leaves the event to the image view itself.
                if (imageViewHolder.intercepting && motionEvent.getActionMasked() == 1) {
                    imageViewHolder.intercepting = false;
                    imageViewHolder.itemView.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (motionEvent.getPointerCount() >= 2) {
                    imageViewHolder.intercepting = true;
                    imageViewHolder.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    ViewParent parent = imageViewHolder.itemView.getParent();
                    if (touchImageView.d != 1.0f) {
                        flag = false;
                    }
                    if (flag) {
                        unzoomed = true;
                    } else {
                        unzoomed = false;
                    }
                    // Parent interception is blocked unless d equals 1.0f, since true ^ unzoomed
                    // is just its negation.
                    parent.requestDisallowInterceptTouchEvent(true ^ unzoomed);
                    // The gesture detector sees only the single-pointer events that reach this
                    // branch, and its result becomes the return value.
                    if (imageViewHolder.gestureDetector.onTouchEvent(motionEvent)) {
                        handled = true;
                    }
                    return handled;
                }
                return handled;
            default:
                FontEditText fontEditText = (FontEditText) first;
                SearchViewHolder searchViewHolder = (SearchViewHolder) second;
                int viewType = SearchViewHolder.VIEW_TYPE_SEARCH;
                Intrinsics.checkNotNullParameter(fontEditText, "$this_apply");
                Intrinsics.checkNotNullParameter(searchViewHolder, "this$0");
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set, the
                // touch is not consumed.
                Drawable drawable = fontEditText.getCompoundDrawables()[2];
                Rect bounds;
                Integer iconWidth = (drawable == null || (bounds = drawable.getBounds()) == null) ? null : Integer.valueOf(bounds.width());
                if (iconWidth != null) {
                    int intValue = iconWidth.intValue();
                    // Counts as an icon tap only on ACTION_UP with raw X at or past right minus
                    // the icon width: right 1000 and width 64 accept x from 936. The holder's
                    // listener must be a HomeFragment or the cast throws.
                    if (1 != motionEvent.getAction() || motionEvent.getRawX() < ((float) (fontEditText.getRight() - intValue))) {
                        flag = false;
                    } else {
                        ((HomeFragment) searchViewHolder.listener).search(String.valueOf(fontEditText.getText()));
                    }
                    if (flag) {
                        return true;
                    }
                }
                return false;
        }
    }
}
