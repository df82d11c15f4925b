/*
 * Stores the views of four layouts in seven shared fields, and each constructor sets its own
 * variant. Variant 0 is a ConstraintLayout screen with a pager, a tab layout and a nested bottom
 * bar binding. Variant 1 has two offer views, a list and images; variant 2 has nested
 * LinearLayouts with buttons, an image and text. Variant 3 is a ConstraintLayout with web views, a
 * reading progress view and a swipe refresh layout. getRoot selects the root field and its type by
 * variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import ch.nzz.vamp.presentation.ui.common.VampViewPager;
import ch.nzz.vamp.presentation.ui.webview.VampWebView;
import ch.nzz.vamp.views.OfferView;
import ch.nzz.vamp.views.ReadingProgressView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final View footerView;
    public final ViewGroup container;
    public final ViewGroup pageContainer;
    /**
     * Typed Object because variant 0 stores a BottomBarBinding here, while the other variants
     * store a button, a list or a web view.
     */
    public final Object actionButton;
    public final View contentView;
    public final View imageView;
    public final View textView;

    public TabsBinding(LinearLayout linearLayout, LinearLayout linearLayout2, FontButton fontButton, LinearLayout linearLayout3, FontButton fontButton2, ImageView imageView, FontTextView fontTextView) {
        this.layoutVariant = 2;
        this.container = linearLayout;
        this.pageContainer = linearLayout2;
        this.actionButton = fontButton;
        this.footerView = linearLayout3;
        this.contentView = fontButton2;
        this.imageView = imageView;
        this.textView = fontTextView;
    }

    /**
     * Field names don't match contents in this variant: pageContainer gets the FrameLayout,
     * imageView the view pager and textView the tab layout.
     */
    public TabsBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, BottomBarBinding bottomBarBinding, View view, VampViewPager vampViewPager, View view2, TabLayout tabLayout) {
        this.layoutVariant = 0;
        this.container = constraintLayout;
        this.pageContainer = frameLayout;
        this.actionButton = bottomBarBinding;
        this.footerView = view;
        this.imageView = vampViewPager;
        this.contentView = view2;
        this.textView = tabLayout;
    }

    public TabsBinding(ConstraintLayout constraintLayout, WebView webView, ReadingProgressView readingProgressView, SwipeRefreshLayout swipeRefreshLayout, WebView webView2, VampWebView vampWebView, FrameLayout frameLayout) {
        this.layoutVariant = 3;
        this.container = constraintLayout;
        this.actionButton = webView;
        this.footerView = readingProgressView;
        this.contentView = swipeRefreshLayout;
        this.imageView = webView2;
        this.textView = vampWebView;
        this.pageContainer = frameLayout;
    }

    /**
     * Variant 1 is the only one whose root is not in container: its first argument, a plain View,
     * goes to footerView, which getRoot returns as it is.
     */
    public TabsBinding(View view, OfferView offerView, OfferView offerView2, RecyclerView recyclerView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout) {
        this.layoutVariant = 1;
        this.footerView = view;
        this.container = offerView;
        this.pageContainer = offerView2;
        this.actionButton = recyclerView;
        this.contentView = imageView;
        this.imageView = imageView2;
        this.textView = linearLayout;
    }

    /**
     * getRoot calls this only for variants 0 and 3, whose constructors take a ConstraintLayout as
     * the container.
     */
    public final ConstraintLayout getConstraintContainer() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.container;
        switch (variant) {
            case 0:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 3 reaches the default branch; the LinearLayout cast for variant 2 matches the
        // type that variant's constructor takes.
        switch (layoutVariant) {
            case 0:
                return getConstraintContainer();
            case 1:
                return this.footerView;
            case 2:
                return (LinearLayout) container;
            default:
                return getConstraintContainer();
        }
    }


}
