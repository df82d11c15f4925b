/*
 * Keeps a tab bar's edge gradients in step with its horizontal scroll. On each scroll change it
 * hands the tab layout, both gradient views and the new horizontal offset to
 * HomeFragment.updateGradientAlpha. Vertical and previous offsets are ignored.
 */
package app.home.handlers;

import android.view.View;

import ch.nzz.vamp.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScrollListener implements View.OnScrollChangeListener {
    public final HomeFragment fragment;
    public final TabLayout tabLayout;
    public final View gradientStart;
    public final View gradientEnd;

    public HomeScrollListener(HomeFragment homeFragment, TabLayout tabLayout, View view, View view2) {
        this.fragment = homeFragment;
        this.tabLayout = tabLayout;
        this.gradientStart = view;
        this.gradientEnd = view2;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int defaultTab = HomeFragment.defaultTab;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        TabLayout tabLayout = this.tabLayout;
        // Both the fragment and the tab layout are checked for null before the gradients are
        // updated. The gradient views are passed on without any check.
        Intrinsics.checkNotNullParameter(tabLayout, "$this_apply");
        HomeFragment.updateGradientAlpha(tabLayout, this.gradientStart, this.gradientEnd, scrollX);
    }
}
