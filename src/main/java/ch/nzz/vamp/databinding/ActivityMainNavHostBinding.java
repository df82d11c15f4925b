// The binding a view-binding generator makes from res/layout/activity_main_nav_host.xml.
package ch.nzz.vamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.FontSizeSelector;
import ch.nzz.vamp.views.SnackbarView;
import ch.nzz.vamp.views.StickyBarView;

/**
 * Binds activity_main_nav_host: fifteen child views under a ConstraintLayout root. They include
 * fragment containers for the nav host and the big audio player, overlay, paywall, in-app message,
 * fullscreen, browser and font-size areas, the loading screen, snackbar and sticky bar. Its root
 * field is public, and a second set of fields aliases the same views.
 */
public final class ActivityMainNavHostBinding implements ViewBinding {
    /**
     * Public, so callers can read the root directly as well as through getRoot; both give the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the container view is held here; fragments placed in it belong to a FragmentManager,
     * not to this binding.
     */
    @NonNull
    public final FragmentContainerView audioPlayerBigContainer;

    @NonNull
    public final FrameLayout browserContainer;

    @NonNull
    public final FrameLayout fentenoPaywallContainer;

    @NonNull
    public final ConstraintLayout fontSizeContainer;

    @NonNull
    public final FontSizeSelector fontSizeSelector;

    @NonNull
    public final FrameLayout fullscreenContainer;

    @NonNull
    public final FrameLayout inAppMessageContainer;

    @NonNull
    public final RelativeLayout loading;

    @NonNull
    public final ImageView loadingLogo;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final Space navigationBarSpace;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final SnackbarView snackbar;

    @NonNull
    public final StickyBarView stickyBar;

    // The same views under the names of the merged binding (see LoginFormBinding).
    public final ViewGroup passwordField;
    /**
     * The aliases have wider types (ViewGroup, View, Object) than the views they hold, so callers
     * must cast to reach view-specific methods. extraView, typed Object, needs a cast even for
     * plain View methods.
     */
    public final ViewGroup optionGroup;
    public final View titleText;
    public final View emailField;
    public final View submitButton;
    public final View codeField;
    public final ViewGroup codeLayout;
    public final View messageText;
    public final View nameField;
    public final ViewGroup emailLayout;
    public final ViewGroup passwordLayout;
    public final View nameLayout;
    public final View optionButton;
    public final View footerText;
    public final Object extraView;

    /**
     * Each view is stored under its own name first, then the same objects are assigned to the
     * aliases in declaration order, so every alias is a second reference to one view.
     */
    private ActivityMainNavHostBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView audioPlayerBigContainer, @NonNull FrameLayout browserContainer, @NonNull FrameLayout fentenoPaywallContainer, @NonNull ConstraintLayout fontSizeContainer, @NonNull FontSizeSelector fontSizeSelector, @NonNull FrameLayout fullscreenContainer, @NonNull FrameLayout inAppMessageContainer, @NonNull RelativeLayout loading, @NonNull ImageView loadingLogo, @NonNull ConstraintLayout mainContainer, @NonNull FragmentContainerView navHostFragment, @NonNull Space navigationBarSpace, @NonNull FrameLayout overlayContainer, @NonNull SnackbarView snackbar, @NonNull StickyBarView stickyBar) {
        this.rootView = rootView;
        this.audioPlayerBigContainer = audioPlayerBigContainer;
        this.browserContainer = browserContainer;
        this.fentenoPaywallContainer = fentenoPaywallContainer;
        this.fontSizeContainer = fontSizeContainer;
        this.fontSizeSelector = fontSizeSelector;
        this.fullscreenContainer = fullscreenContainer;
        this.inAppMessageContainer = inAppMessageContainer;
        this.loading = loading;
        this.loadingLogo = loadingLogo;
        this.mainContainer = mainContainer;
        this.navHostFragment = navHostFragment;
        this.navigationBarSpace = navigationBarSpace;
        this.overlayContainer = overlayContainer;
        this.snackbar = snackbar;
        this.stickyBar = stickyBar;
        // Pairs in order: passwordField is audioPlayerBigContainer, optionGroup is
        // browserContainer, titleText is fentenoPaywallContainer, emailField is fontSizeContainer
        // and submitButton is fontSizeSelector. Changing visibility or content through an alias
        // changes that very view.
        this.passwordField = audioPlayerBigContainer;
        this.optionGroup = browserContainer;
        this.titleText = fentenoPaywallContainer;
        this.emailField = fontSizeContainer;
        this.submitButton = fontSizeSelector;
        // Continuing: codeField is fullscreenContainer, codeLayout is inAppMessageContainer,
        // messageText is the loading RelativeLayout and nameField is loadingLogo.
        this.codeField = fullscreenContainer;
        this.codeLayout = inAppMessageContainer;
        this.messageText = loading;
        this.nameField = loadingLogo;
        // emailLayout is mainContainer, passwordLayout is navHostFragment, nameLayout is the Space
        // navigationBarSpace, optionButton is overlayContainer, footerText is snackbar and
        // extraView is stickyBar. Reordering or retyping the typed fields means moving these
        // assignments with them.
        this.emailLayout = mainContainer;
        this.passwordLayout = navHostFragment;
        this.nameLayout = navigationBarSpace;
        this.optionButton = overlayContainer;
        this.footerText = snackbar;
        this.extraView = stickyBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainNavHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainNavHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout and its ids come from the R class of ch.azmedien.az_live_baselland, not
        // ch.nzz.vamp, so this binding resolves them through that package's resources.
        View root = inflater.inflate(R.layout.activity_main_nav_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainNavHostBinding bind(@NonNull View rootView) {
        int id;
        // Fifteen lookups in field order; id always holds the id of the view being sought, so a
        // break reports the first one missing. A layout without the snackbar passes the first
        // thirteen checks and throws naming snackbar, and stickyBar is never searched.
        missingId: {
            id = R.id.audioPlayerBigContainer;
            FragmentContainerView audioPlayerBigContainer = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerBigContainer == null) {
                break missingId;
            }
            id = R.id.browserContainer;
            FrameLayout browserContainer = ViewBindings.findChildViewById(rootView, id);
            if (browserContainer == null) {
                break missingId;
            }
            id = R.id.fentenoPaywallContainer;
            FrameLayout fentenoPaywallContainer = ViewBindings.findChildViewById(rootView, id);
            if (fentenoPaywallContainer == null) {
                break missingId;
            }
            id = R.id.fontSizeContainer;
            ConstraintLayout fontSizeContainer = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeContainer == null) {
                break missingId;
            }
            id = R.id.fontSizeSelector;
            FontSizeSelector fontSizeSelector = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeSelector == null) {
                break missingId;
            }
            id = R.id.fullscreenContainer;
            FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }
            id = R.id.inAppMessageContainer;
            FrameLayout inAppMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (inAppMessageContainer == null) {
                break missingId;
            }
            id = R.id.loading;
            RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.loadingLogo;
            ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
            if (loadingLogo == null) {
                break missingId;
            }
            // This id and nav_host_fragment are snake_case in the layout, while the fields use
            // their camel-case forms mainContainer and navHostFragment. A search by field name
            // will not find the id.
            id = R.id.main_container;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.nav_host_fragment;
            // Only the FragmentContainerView is held; any fragment inside it must be reached
            // through a FragmentManager.
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }
            id = R.id.navigationBarSpace;
            Space navigationBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarSpace == null) {
                break missingId;
            }
            id = R.id.overlayContainer;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }
            id = R.id.snackbar;
            SnackbarView snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }
            id = R.id.stickyBar;
            StickyBarView stickyBar = ViewBindings.findChildViewById(rootView, id);
            if (stickyBar == null) {
                break missingId;
            }
            // The root cast throws ClassCastException for a non-ConstraintLayout root, even after
            // all fifteen children were found.
            return new ActivityMainNavHostBinding((ConstraintLayout) rootView, audioPlayerBigContainer, browserContainer, fentenoPaywallContainer, fontSizeContainer, fontSizeSelector, fullscreenContainer, inAppMessageContainer, loading, loadingLogo, mainContainer, navHostFragment, navigationBarSpace, overlayContainer, snackbar, stickyBar);
        }
        // The labelled block is left only by a break, so this runs exactly when one lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
