/*
 * Click handler whose action is picked by kind: kind 0 leaves the gallery by navigating up from
 * the fragment's nav controller, and any other kind shares the current gallery. Sharing reads the
 * fragment's galleryData, records the share through the fragment's TrackingManager2 and then
 * passes the link to HomeViewModel.shareText.
 */
package gallery;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import ch.nzz.vamp.data.model.GalleryData;
import ch.nzz.vamp.gallery.GalleryFragment;

import kotlin.jvm.internal.Intrinsics;

import app.tracking.TrackingManager2;

import app.actions.HomeViewModel;

public final class GalleryClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick; 0 closes the gallery and every other value shares.
     */
    public final int kind;

    public final GalleryFragment fragment;

    public GalleryClickListener(GalleryFragment galleryFragment, int kind) {
        this.kind = kind;
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        GalleryFragment galleryFragment = this.fragment;
        switch (kind) {
            case 0:
                int backPosition = GalleryFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // Closes the gallery: back to the screen that opened it.
                NavHostFragment.findNavController(galleryFragment).navigateUp();
                return;
            default:
                int sharePosition = GalleryFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                GalleryData galleryData = galleryFragment.galleryData;
                // Without gallery data or a sharing URL the click does nothing.
                if (galleryData != null) {
                    String sharingUrl = galleryData.getSharingUrl();
                    if (sharingUrl != null) {
                        String articleId = galleryFragment.articleId;
                        String articleTitle = galleryData.getArticleTitle();
                        ((TrackingManager2) galleryFragment.tracking.getValue()).trackShare(articleId == null ? "" : articleId, articleTitle == null ? "" : articleTitle, false, "");
                        HomeViewModel homeViewModel = galleryFragment.mainViewModel;
                        if (homeViewModel != null) {
                            FragmentActivity requireActivity = galleryFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                            String shareTitle = galleryData.getArticleTitle();
                            // Shares with the activity as context, the URL as the text and a title
                            // that falls back to empty.
                            homeViewModel.shareText(requireActivity, sharingUrl, shareTitle != null ? shareTitle : "");
                            return;
                        }
                        // Reached only when mainViewModel was never set; throws instead of
                        // sharing.
                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                        throw null;
                    }
                    return;
                }
                return;
        }
    }
}
