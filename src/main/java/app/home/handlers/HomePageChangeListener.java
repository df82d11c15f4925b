/*
 * Reacts to pager page selection in one of two ways, chosen by the mode given at construction. In
 * mode 0 the target is the HomeFragment. The listener records the selected tab, passes that tab's
 * URL to the view model as the current section, and shows the page container only for briefing
 * sections. It then restyles the tab bar, content view, footer and, outside briefings, the status
 * bar. Any other mode treats the target as a VampWebView and only re-lays out its inline web view.
 * Scroll progress and scroll state are ignored.
 */
package app.home.handlers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import app.actions.HomeViewModel;
import app.ui.binding.TabsBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.ColoredHeader;
import ch.nzz.vamp.data.model.SliderMenu;
import ch.nzz.vamp.data.model.User;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.presentation.ui.webview.VampWebView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import compat.GlobalConstants;

import app.navigation2.ConfigFactory;
import config.BillingProvider;
import flavor.FlavorConfigurator;

import java.util.List;

import kotlin.Lazy;

import androidx.viewpager.widget.ViewPager;

import ch.nzz.vamp.presentation.ui.common.VampViewPager;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    /**
     * Cast according to the mode on every selection: HomeFragment for mode 0, VampWebView
     * otherwise. An object of the wrong type throws ClassCastException at the first page change.
     */
    public final Object target;

    public HomePageChangeListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    /**
     * Only the selection event matters here, so scroll state changes are ignored.
     */
    @Override
    public final void onPageScrollStateChanged(int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                // Recorded first, so the tab index stays current even when later steps find no
                // binding or no list.
                fragment.currentTab = position;
                HomeViewModel viewModel = fragment.getViewModel();
                List navItems = fragment.navItems;
                View footerView = null;
                SliderMenu.ContainerItem item;
                String url;
                // navItems.get(position) throws IndexOutOfBoundsException if the list is shorter
                // than the pager's page count. A null list or a null item gives a null section
                // instead.
                if (navItems != null && (item = (SliderMenu.ContainerItem) navItems.get(position)) != null) {
                    url = item.getUrl();
                } else {
                    url = null;
                }
                viewModel.setCurrentSection(url);
                TabsBinding binding = fragment.getContentBinding();
                View pageContainer;
                if (binding != null) {
                    pageContainer = (FrameLayout) binding.pageContainer;
                } else {
                    pageContainer = null;
                }
                // Starts at 1, meaning briefing style. It is cleared to 0 by any failed check in
                // the tab styling block below; the container visibility block does not touch it.
                int isBriefing = 1;
                if (pageContainer != null) {
                    List items = fragment.navItems;
                    SliderMenu.ContainerItem selectedItem;
                    String selectedUrl;
                    int showContainer;
                    // A case-sensitive substring test: a URL with briefing anywhere in it shows
                    // the container, while one spelled Briefing does not.
                    if (items != null && (selectedItem = (SliderMenu.ContainerItem) items.get(position)) != null
                            && (selectedUrl = selectedItem.getUrl()) != null
                            && StringsKt.contains(selectedUrl, "briefing", false)) {
                        showContainer = 1;
                    } else {
                        showContainer = 0;
                    }
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so non-briefing pages hide the
                    // container but keep its space in the layout.
                    pageContainer.setVisibility(showContainer != 0 ? 0 : 4);
                }
                TabsBinding tabsBinding = fragment.getContentBinding();
                if (tabsBinding != null) {
                    TabLayout tabs = (TabLayout) tabsBinding.textView;
                    if (tabs != null) {
                        // The tab bar takes the briefing style while the pager shows a briefing section.
                        List items = fragment.navItems;
                        if (items != null) {
                            VampViewPager pager = fragment.getPager();
                            // The style decision reads the pager's current item rather than the
                            // position argument. With no pager it falls back to item 0, so styling
                            // can differ from the container decision above if the two disagree.
                            SliderMenu.ContainerItem currentItem = (SliderMenu.ContainerItem) items.get(pager != null
                                    ? pager.getCurrentItem() : 0);
                            if (currentItem != null) {
                                String currentUrl = currentItem.getUrl();
                                // Uses the same case-sensitive test as above. A missing list, a
                                // null item, a null URL or a URL without briefing each selects the
                                // regular style.
                                if (currentUrl == null || !StringsKt.contains(currentUrl, "briefing", false)) {
                                    isBriefing = 0;
                                }
                            } else {
                                isBriefing = 0;
                            }
                        } else {
                            isBriefing = 0;
                        }
                        Lazy lazy = fragment.paramsProvider;
                        // The briefing style uses the briefing background and the default border
                        // color for the indicator. Selected and unselected tabs share one text
                        // color, so only the indicator marks the current tab.
                        if (isBriefing != 0) {
                            Context context = tabs.getContext();
                            Object lock = GlobalConstants.instance;
                            tabs.setBackgroundColor(ContextCompat.getColor(context, R.color.background_briefing));
                            tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(tabs.getContext(), R.color.border_default));
                            tabs.setTabTextColors(ContextCompat.getColor(tabs.getContext(), R.color.action_on_briefing),
                                    ContextCompat.getColor(tabs.getContext(), R.color.action_on_briefing));
                            FlavorConfigurator configurator = fragment.getFlavorConfigurator();
                            // requireContext throws IllegalStateException when the fragment is
                            // detached, so this styling must only run while the fragment is
                            // attached.
                            Intrinsics.checkNotNullExpressionValue(fragment.requireContext(), "requireContext()");
                            ConfigFactory factory = (ConfigFactory) configurator;
                            factory.getClass();
                            Typeface typeface = factory.getDefaultBoldTypeface();
                            // With no bold typeface configured, the tabs keep their current font.
                            // The regular branch below does the same.
                            if (typeface != null) {
                                com.google.android.gms.internal.measurement.i_2.C(tabs, typeface);
                            }
                            TabsBinding contentBinding = fragment.getContentBinding();
                            View contentView;
                            if (contentBinding != null) {
                                contentView = contentBinding.contentView;
                            } else {
                                contentView = null;
                            }
                            if (contentView != null) {
                                // GONE takes the content and footer views out of the layout
                                // entirely while a briefing is shown.
                                contentView.setVisibility(View.GONE);
                            }
                            TabsBinding footerBinding = fragment.getContentBinding();
                            if (footerBinding != null) {
                                footerView = footerBinding.footerView;
                            }
                            if (footerView != null) {
                                footerView.setVisibility(View.GONE);
                            }
                            BillingProvider value = (BillingProvider) lazy.getValue();
                            ColoredHeader header = ColoredHeader.Briefing;
                            value.getClass();
                        } else {
                            // The regular style uses the primary background, the strong border
                            // color for the indicator, and the primary text color for both tab
                            // states.
                            Context context = tabs.getContext();
                            Object lock = GlobalConstants.instance;
                            tabs.setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary));
                            tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(tabs.getContext(), R.color.border_strong));
                            tabs.setTabTextColors(ContextCompat.getColor(tabs.getContext(), R.color.text_primary),
                                    ContextCompat.getColor(tabs.getContext(), R.color.text_primary));
                            FlavorConfigurator configurator = fragment.getFlavorConfigurator();
                            Intrinsics.checkNotNullExpressionValue(fragment.requireContext(), "requireContext()");
                            ConfigFactory factory = (ConfigFactory) configurator;
                            factory.getClass();
                            Typeface typeface = factory.getDefaultBoldTypeface();
                            if (typeface != null) {
                                com.google.android.gms.internal.measurement.i_2.C(tabs, typeface);
                            }
                            TabsBinding contentBinding = fragment.getContentBinding();
                            View contentView;
                            if (contentBinding != null) {
                                contentView = contentBinding.contentView;
                            } else {
                                contentView = null;
                            }
                            if (contentView != null) {
                                // Restores the content and footer views that a previous briefing
                                // selection removed.
                                contentView.setVisibility(View.VISIBLE);
                            }
                            TabsBinding footerBinding = fragment.getContentBinding();
                            if (footerBinding != null) {
                                footerView = footerBinding.footerView;
                            }
                            if (footerView != null) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                            // Only this branch reapplies the status bar style for the fragment's
                            // current user. The briefing branch leaves the status bar as it was.
                            FlavorConfigurator userConfigurator = fragment.getFlavorConfigurator();
                            User user = fragment.user;
                            ((ConfigFactory) userConfigurator).applyStatusBarStyle(fragment, user);
                            ((BillingProvider) lazy.getValue()).getClass();
                        }
                    }
                }
                return;
            }
            default: {
                // Ignores the position and re-lays out the inline web view on every page
                // selection.
                VampWebView webView = (VampWebView) target;
                KProperty[] delegatedProperties = VampWebView.delegatedProperties;
                webView.layoutInlineWebView();
                return;
            }
        }
    }

    /**
     * Scroll offsets are not used, so dragging between pages changes nothing until a page is
     * selected.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
