package app.navigation2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.subdepartment.URLType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.config.ConfigManager;
import app.config.RemoteConfigLoader;

import app.actions.HomeViewModel;

import java.util.Collection;

import links.BookmarkIds;

import municipality.GemeindenFragment;

import app.snackbar.RegionSelectionSheet;

import androidx.core.content.res.ResourcesCompat;
import resources.ResourceValues;

import app.tracking.TrackingManager;

import config.BillingProvider;

import app.webview.WebViewFragment;

/**
 * All three feature flags are always true. The tracking manager is null-checked but not stored.
 */
public final class CustomerSettings
implements BillingProvider {
    public final ConfigManager configManager;
    public final boolean trackingEnabled;
    public final boolean regionEnabled;
    public final boolean gemeindeEnabled;
    /** Whether the login opens with the subscription offer (this app: yes). */
    public final boolean showOfferWithLogin = true;
    /** Whether a login asked for is put off until later (this app: no). */
    public final boolean deferLogin = false;
    /** Set while one of the customer's own views (the municipality or region sheet) is shown. */
    public boolean isShowing;
    /** The signed-in user's id, or null. */
    public String userId;

    public CustomerSettings(ConfigManager configManager, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        this.configManager = configManager;
        this.trackingEnabled = true;
        this.regionEnabled = true;
        this.gemeindeEnabled = true;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void tintImage(ImageView imageView) {
        Resources resources = imageView.getResources();
        Resources.Theme theme = imageView.getContext().getTheme();
        // loads the shared value holder before the color is resolved
        ThreadLocal threadLocal = ResourceValues.threadValue;
        // The tint is the theme color resolved against the image view's own theme.
        imageView.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(resources, (int)R.color.theme, (Resources.Theme)theme)));
    }

    public final void openGemeinden(MainActivity mainActivity, HomeViewModel homeViewModel, boolean openPageIfSelected, MunicipalityTrackingObjectFactory.MunicipalityTrackingType openingSource) {
        Intrinsics.checkNotNullParameter((Object)homeViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter((Object)openingSource, "openingSource");
        // The configured Gemeinden page opens directly only when asked to and municipalities are
        // chosen already. A null anywhere along the config chain falls through to showing the fragment.
        if (openPageIfSelected) {
            Collection collection = (Collection)homeViewModel.getSyncState().getValue();
            if (collection != null && !collection.isEmpty()) {
                Config config = ((RemoteConfigLoader)this.configManager).getConfig();
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralPages generalPages = general.getPages();
                        if (generalPages != null) {
                            String meineGemeinden = generalPages.getMeineGemeinden();
                            if (meineGemeinden != null) {
                                homeViewModel.openWebView(meineGemeinden, null, URLType.Gemeinde, null, null);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // The fragment is added only when none with this tag is attached, so repeated calls do not
        // stack copies.
        Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentByTag("GemeindenFragment");
        if (fragment == null || !fragment.isAdded()) {
            FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Slide animations for enter and exit. The pop animations stay 0.
            transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, 0, 0);
            transaction.add(R.id.gemeinde_container, new GemeindenFragment(), "GemeindenFragment");
            transaction.addToBackStack("gemeinde");
            transaction.commit();
        }
    }

    public final void openRegion(MainActivity mainActivity, HomeViewModel homeViewModel, boolean forceSelection, MunicipalityTrackingObjectFactory.MunicipalityTrackingType openingSource) {
        Intrinsics.checkNotNullParameter((Object)homeViewModel, "mainViewModel");
        Intrinsics.checkNotNullParameter((Object)openingSource, "openingSource");
        Region region = (Region)homeViewModel.getRegion().getValue();
        // With a region and no forced selection: Widget keeps "widget", Page gives "page" and
        // AppBar gives "region". Any other value falls through into Page with "header".
        String source = "page";
        String trackingSource = "widget";
        if (region != null && !forceSelection) {
            switch (openingSource) {
                case Widget:
                    break;
                default:
                    source = "header";
                case Page:
                    trackingSource = source;
                    break;
                case AppBar:
                    trackingSource = "region";
                    break;
            }
            String name = region.getName();
            if (name != null) {
                String link = region.getLink();
                if (link != null) {
                    String url = BookmarkIds.resolveUrl(link, this.configManager);
                    URLType type = URLType.Region;
                    WebViewFragment webViewFragment = mainActivity.getCurrentDetailFragment();
                    String trackingParam = null;
                    if (webViewFragment != null) {
                        // "app-tabbar" is set only for AppBar and then passed into buildReferringElement,
                        // which overwrites it. With no web fragment, trackingParam stays null.
                        if (Intrinsics.areEqual(trackingSource, "region")) {
                            trackingParam = "app-tabbar";
                        }
                        trackingParam = webViewFragment.buildReferringElement(trackingSource, trackingParam, false);
                    }
                    homeViewModel.openWebView(url, name, type, null, trackingParam);
                }
            }
        } else {
            // Without a region, or when selection is forced: Widget gives "widget", Page "page",
            // AppBar "region", and anything else "header-initial".
            switch (openingSource) {
                case Widget:
                    source = "widget";
                    break;
                case Page:
                    break;
                case AppBar:
                    source = "region";
                    break;
                default:
                    source = "header-initial";
                    break;
            }
            // The sheet is shown only if none with this tag exists. The current region, possibly
            // null, is preselected.
            if (mainActivity.getSupportFragmentManager().findFragmentByTag("RegionViewTag") == null) {
                RegionScreenArgs args = new RegionScreenArgs(homeViewModel, this, mainActivity, source);
                RegionSelectionSheet regionSelectionSheet = new RegionSelectionSheet();
                regionSelectionSheet.args = args;
                regionSelectionSheet.region = region;
                regionSelectionSheet.show(mainActivity.getSupportFragmentManager(), "RegionViewTag");
            }
        }
    }

    /** Styles a section page's toolbar for this customer: its action icon in the theme colour. */
    public final void setup(View root, HomeViewModel viewModel) {
        ImageView actionIcon = root.findViewById(R.id.toolbarActionIcon);
        if (actionIcon != null) {
            tintImage(actionIcon);
        }
    }

    /**
     * Gives a page's header toolbar the customer's background image; this customer keeps the
     * layout's own background, so nothing is loaded with the request manager.
     */
    public final void setupBackground(View root, com.bumptech.glide.RequestManager requestManager) {
    }

    /** A tap on a section page's toolbar title leads back to the screen before. */
    public final void setupNavigation(View root, NavController navController) {
        View title = root.findViewById(R.id.toolbarTitle);
        if (title != null) {
            title.setOnClickListener(view -> navController.popBackStack());
        }
    }

    /**
     * Whether this customer's web pages colour their header and watch the home tab's scrolling
     * (this app: no; its header style call does nothing, see applyHeaderStyle).
     */
    public final boolean getColoredHeader() {
        return false;
    }

    /** Styles the host's header for a page's coloured header kind; this customer keeps its header. */
    public final void applyHeaderStyle(Fragment host, ch.nzz.vamp.data.model.ColoredHeader coloredHeader) {
    }

    /** Hands each change of the user's region to the observer while the owner is started. */
    public final void observe(HomeViewModel viewModel, LifecycleOwner owner, Function1<Object, Unit> observer) {
        viewModel.getRegion().observe(owner, observer::invoke);
    }
}
