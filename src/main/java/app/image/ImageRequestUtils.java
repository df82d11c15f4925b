package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import coil.target.GenericViewTarget;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import request.LoadRequest;
import request.RequestDefaults;
import shared.BookmarkIds;
import size.DisplaySizeSource;
import size.SizeSource;
import size.ViewSizeSource;
import target.LoadTarget;

public abstract class ImageRequestUtils {

    public static final RequestDefaults defaultOptions = new RequestDefaults();

    /** Returns whether the request may be loaded at an inexact size. */
    public static boolean isInexact(@NotNull LoadRequest request) {
        // AUTOMATIC is inexact in two cases. Either no size source was set explicitly and the size
        // comes from the display, or the target's ImageView is the same view that supplies the
        // size.
        switch (request.precision) {
            case AUTOMATIC:
                SizeSource resolver = request.defined.sizeSource;
                SizeSource size = request.sizeSource;
                if (resolver == null && (size instanceof DisplaySizeSource)) {
                    return true;
                } else {
                    LoadTarget target = request.target;
                    // Identity comparison, so a size measured from a different view makes the
                    // request exact.
                    return target instanceof GenericViewTarget ? size instanceof ViewSizeSource ? ((GenericViewTarget<?>) target).getView() instanceof ImageView && ((GenericViewTarget<?>) target).getView() == ((ViewSizeSource) size).view : false : false;
                }
            case EXACT:
                return false;
            case INEXACT:
                return true;
            // Reached only by a Precision constant that has no case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** Get the appropriate drawable to show for [resId]. */
    @Nullable
    public static Drawable resolveFallbackDrawable(@NotNull LoadRequest request, @Nullable Drawable drawable, @DrawableRes @Nullable Integer resId, @Nullable Drawable defaultDrawable) {
        // An explicit drawable wins. Next comes resId, where 0 gives null without falling back.
        // defaultDrawable is used only when resId is null.
        if (drawable == null) {
            return resId != null ? (resId == 0 ? (Drawable)null : BookmarkIds.getDrawable(request.context, resId)) : defaultDrawable;
        } else {
            return drawable;
        }
    }
}
