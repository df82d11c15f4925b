/*
 * Static helpers over a Coil ImageRequest. The first decides whether the image may be loaded at a
 * size other than the one requested. The second picks the drawable to show when none was given
 * directly. Apart from one shared default options object, they keep no state.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import coil.target.GenericViewTarget;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.appcompat.content.res.AppCompatResources;

import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;
import coil.size.SizeResolver;
import coil.size.ViewSizeResolver;
import coil.target.Target;

public abstract class ImageRequestUtils {

    public static final DefaultRequestOptions defaultOptions = new DefaultRequestOptions();

    /** Returns whether the request may be loaded at an inexact size. */
    public static boolean isInexact(@NotNull ImageRequest request) {
        // For AUTOMATIC the answer comes from the request's size setup, while EXACT and INEXACT
        // answer directly.
        switch (request.getPrecision()) {
            case AUTOMATIC:
                SizeResolver resolver = request.getDefined().getSizeResolver();
                SizeResolver size = request.getSizeResolver();
                // When no size resolver was set explicitly and the display-size resolver is in
                // use, the size is only a screen estimate, so an inexact size is allowed.
                if (resolver == null && (size instanceof DisplaySizeResolver)) {
                    return true;
                } else {
                    Target target = request.getTarget();
                    // Otherwise the size is inexact only when the target is a view target showing
                    // an ImageView and the size resolver measures that same view. Any other target
                    // or resolver gives false.
                    return target instanceof GenericViewTarget ? size instanceof ViewSizeResolver ? ((GenericViewTarget<?>) target).getView() instanceof ImageView && ((GenericViewTarget<?>) target).getView() == ((ViewSizeResolver) size).getView() : false : false;
                }
            case EXACT:
                return false;
            case INEXACT:
                return true;
            default:
                // Reached only for a Precision constant that none of the cases above name.
                throw new NoWhenBranchMatchedException();
        }
    }

    /** Get the appropriate drawable to show for [resId]. */
    @Nullable
    public static Drawable resolveFallbackDrawable(@NotNull ImageRequest request, @Nullable Drawable drawable, @DrawableRes @Nullable Integer resId, @Nullable Drawable defaultDrawable) {
        if (drawable == null) {
            // A drawable passed in directly wins. Otherwise a null resId falls back to
            // defaultDrawable, resId 0 yields null, and any other id is loaded through the
            // request's context. For example, (null, 0, d) returns null, not d.
            return resId != null ? (resId == 0 ? (Drawable)null : AppCompatResources.getDrawable(request.getContext(), resId)) : defaultDrawable;
        } else {
            return drawable;
        }
    }
}
