/*
 * Handles two kinds of click on the home screen, chosen by the mode given at construction. Mode 0
 * rebinds the bottom bar through the fragment's navigation helper and records a user interaction.
 * Any other mode notifies the view model of a menu click and opens the side drawer. The drawer is
 * left alone when the fragment has no binding or its main view is null.
 */
package app.home.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLookup;

import app.actions.HomeViewModel;
import app.ui.binding.BottomBarBinding;
import app.ui.binding.DrawerBinding;
import app.ui.binding.TabsBinding;

import app.article.ArticleViewModel;

import ch.nzz.vamp.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the bottom bar branch. Every other value, negative included, selects the
     * drawer branch.
     */
    public final int mode;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i2) {
        this.mode = i2;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultTab = HomeFragment.defaultTab;
                // Throws before any work if the fragment reference is null. The default branch
                // below repeats this guard.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArticleViewModel navigationHelper = fragment.getNavigationHelper();
                TabsBinding contentBinding = fragment.getContentBinding();
                // With no content binding the bottom bar is updated with null rather than skipped,
                // and the reader interaction below is still recorded.
                navigationHelper.bindBottomBar(contentBinding != null
                        ? (BottomBarBinding) contentBinding.actionButton : null);
                fragment.getNavigationHelper().onUserInteraction();
                return;
            }
            default: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The view model hears of the menu click first, even when there is no binding or
                // layout to open afterwards.
                fragment.getViewModel().onMenuClicked();
                DrawerBinding drawerContent = fragment.binding;
                if (drawerContent != null) {
                    DrawerLayout drawerLayout = (DrawerLayout) drawerContent.mainView;
                    if (drawerLayout != null) {
                        // 8388611 is the start gravity of the side menu
                        View sideMenu = DrawerLookup.findDrawerWithGravity(drawerLayout, 8388611);
                        // A layout with no drawer at that gravity is treated as a setup error. It
                        // throws instead of silently ignoring the click.
                        if (sideMenu == null) {
                            throw new IllegalArgumentException("No drawer view found with gravity "
                                    + DrawerLookup.gravityToString(8388611));
                        }
                        drawerLayout.openDrawer(sideMenu);
                    }
                }
                return;
            }
        }
    }
}
