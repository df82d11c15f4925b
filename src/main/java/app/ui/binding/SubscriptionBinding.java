/*
 * Holds the views of two layouts in one set of fields. Variant 0 has a FrameLayout root with a
 * barrier, an image, a button, a text input, texts, two LinearLayouts and three constraint groups.
 * Variant 1 is the two-offer screen that bind builds from a ConstraintLayout. getRoot picks the
 * root field by variant, and several getters cast fields back to variant 1's types. bind checks
 * every required child before building, so a binding it returns holds no null view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import ch.azmedien.az_live_baselland.R;
import androidx.viewbinding.ViewBindings;
import ch.nzz.vamp.views.SubscriptionView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextInputEditText;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class SubscriptionBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final FontButton actionButton;
    /**
     * Variant 0 keeps its root here, while variant 1 keeps its loading frame here, which is what
     * getLoading returns.
     */
    public final FrameLayout frame;
    public final View group1;
    public final View group2;
    public final View group3;
    /**
     * headerView is the variant-1 root but the variant-0 barrier, which is why getRoot reads a
     * different field for each variant.
     */
    public final View headerView;
    public final ImageView imageView;
    /**
     * listContainer and secondaryList hold variant 0's two LinearLayouts or variant 1's two
     * subscription views.
     */
    public final ViewGroup listContainer;
    public final ViewGroup secondaryList;
    public final FontTextView subtitleText;
    public final View titleField;
    public final FontTextView titleText;

    /**
     * In variant 0 the root goes to frame, the text input to titleField, and the three groups to
     * group1 through group3.
     */
    public SubscriptionBinding(FrameLayout frameLayout, Barrier barrier, ImageView imageView, FontButton fontButton, FontTextInputEditText fontTextInputEditText, FontTextView fontTextView, FontTextView fontTextView2, LinearLayout linearLayout, LinearLayout linearLayout2, Group group, Group group2, Group group3) {
        this.layoutVariant = 0;
        this.frame = frameLayout;
        this.headerView = barrier;
        this.imageView = imageView;
        this.actionButton = fontButton;
        this.titleField = fontTextInputEditText;
        this.titleText = fontTextView;
        this.subtitleText = fontTextView2;
        this.listContainer = linearLayout;
        this.secondaryList = linearLayout2;
        this.group1 = group;
        this.group2 = group2;
        this.group3 = group3;
    }

    /**
     * After the root, the arguments follow bind's lookup order and land in fields unrelated to
     * their names: the CTA container goes to titleField, the footer text to titleText, the not-now
     * button to group1 and the pro icon to group2.
     */
    public SubscriptionBinding(ConstraintLayout constraintLayout, FontButton fontButton, ConstraintLayout constraintLayout2, FontTextView fontTextView, SubscriptionView subscriptionView, SubscriptionView subscriptionView2, FrameLayout frameLayout, ImageView imageView, FontButton fontButton2, ImageView imageView2, FontTextView fontTextView2, FontTextView fontTextView3) {
        this.layoutVariant = 1;
        this.headerView = constraintLayout;
        this.actionButton = fontButton;
        this.titleField = constraintLayout2;
        this.titleText = fontTextView;
        this.listContainer = subscriptionView;
        this.secondaryList = subscriptionView2;
        this.frame = frameLayout;
        this.imageView = imageView;
        this.group1 = fontButton2;
        this.group2 = imageView2;
        this.subtitleText = fontTextView2;
        this.group3 = fontTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Only 0 and 1 are set, and variant 1's constructor already takes its root as a
        // ConstraintLayout, so the default cast cannot fail.
        switch (layoutVariant) {
            case 0:
                return frame;
            default:
                return (ConstraintLayout) headerView;
        }
    }

    /**
     * Binds res/layout/fragment_subscription_double.xml (variant 1); the children are looked up in
     * id order.
     */
    @NonNull
    public static SubscriptionBinding bind(@NonNull View view) {
        // id is updated before each lookup and the chain stops at the first missing child, so the
        // exception names exactly that child. For example, if iap2 is absent, id ends as R.id.iap2
        // and the six later lookups never run.
        int id = R.id.ctaButton;
        FontButton ctaButton = ViewBindings.findChildViewById(view, id);
        if (ctaButton != null) {
            id = R.id.ctaContainer;
            ConstraintLayout ctaContainer = ViewBindings.findChildViewById(view, id);
            if (ctaContainer != null) {
                id = R.id.footerText;
                FontTextView footerText = ViewBindings.findChildViewById(view, id);
                if (footerText != null) {
                    id = R.id.iap1;
                    SubscriptionView iap1 = ViewBindings.findChildViewById(view, id);
                    if (iap1 != null) {
                        id = R.id.iap2;
                        SubscriptionView iap2 = ViewBindings.findChildViewById(view, id);
                        if (iap2 != null) {
                            id = R.id.loading;
                            FrameLayout loading = ViewBindings.findChildViewById(view, id);
                            if (loading != null) {
                                id = R.id.logoToolbar;
                                ImageView logoToolbar = ViewBindings.findChildViewById(view, id);
                                if (logoToolbar != null) {
                                    id = R.id.notNowButton;
                                    FontButton notNowButton = ViewBindings.findChildViewById(view, id);
                                    if (notNowButton != null) {
                                        id = R.id.proIcon;
                                        ImageView proIcon = ViewBindings.findChildViewById(view, id);
                                        if (proIcon != null) {
                                            id = R.id.subscriptionText;
                                            FontTextView subscriptionText = ViewBindings.findChildViewById(view, id);
                                            if (subscriptionText != null) {
                                                id = R.id.subscriptionTitle;
                                                FontTextView subscriptionTitle = ViewBindings.findChildViewById(view, id);
                                                if (subscriptionTitle != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all eleven children are found.
                                                    return new SubscriptionBinding((ConstraintLayout) view, ctaButton, ctaContainer,
                                                            footerText, iap1, iap2, loading, logoToolbar, notNowButton, proIcon,
                                                            subscriptionText, subscriptionTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from whatever id the last lookup left behind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The views of variant 1 (the two-offer paywall) under the layout's own names.
    public final FontButton getCtaButton() {
        return actionButton;
    }

    public final ConstraintLayout getCtaContainer() {
        // The casting getters (this one, getIap1, getIap2, getNotNowButton, getProIcon and
        // getSubscriptionTitle) fit only a variant-1 binding. The others return whatever the field
        // holds; getLoading on a variant-0 binding, for example, returns its root frame.
        return (ConstraintLayout) titleField;
    }

    public final FontTextView getFooterText() {
        return titleText;
    }

    public final SubscriptionView getIap1() {
        return (SubscriptionView) listContainer;
    }

    public final SubscriptionView getIap2() {
        return (SubscriptionView) secondaryList;
    }

    public final FrameLayout getLoading() {
        return frame;
    }

    public final ImageView getLogoToolbar() {
        return imageView;
    }

    public final FontButton getNotNowButton() {
        return (FontButton) group1;
    }

    public final ImageView getProIcon() {
        return (ImageView) group2;
    }

    public final FontTextView getSubscriptionText() {
        return subtitleText;
    }

    public final FontTextView getSubscriptionTitle() {
        return (FontTextView) group3;
    }
}
