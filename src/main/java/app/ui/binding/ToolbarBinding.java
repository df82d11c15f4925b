/*
 * Holds the views of many small layouts, such as toolbars, a social login block, a snackbar and a
 * bottom-bar host, in five fields typed Object or View, with layoutVariant recording which layout
 * filled them. Three constructors take the variant from the caller, and the rest fix it; the bind
 * methods use 0, 15, 16 and 17. Each bind method looks up required children one at a time and
 * throws on the first one missing. getRoot maps the variant to the root's type, mostly through
 * getConstraintLayout, and the typed getters each fit one variant only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.widget.Space;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.presentation.ui.common.VampViewPager;
import ch.nzz.vamp.views.BottomBarArticle;
import ch.nzz.vamp.views.customfont.FontMaterialButton;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class ToolbarBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    /**
     * Most fields are typed Object so one slot can hold a view in one variant and a nested binding
     * in another; actionView, for example, holds a ToolbarBinding in variant 11.
     */
    public final Object rootContainer;
    public final View dividerView;
    public final Object imageOrText;
    public final Object actionView;
    public final Object constraintLayout;

    /**
     * The only constructor whose first argument need not be a ConstraintLayout or FrameLayout.
     * bindSnackbar uses it with the inflated root, so variant 15 keeps its root in rootContainer
     * and the card in constraintLayout.
     */
    public ToolbarBinding(View view, View view2, View view3, View view4, Object obj, int tag) {
        this.layoutVariant = tag;
        this.rootContainer = view;
        this.dividerView = view2;
        this.imageOrText = view3;
        this.actionView = view4;
        this.constraintLayout = obj;
    }

    /**
     * The root goes into constraintLayout, which getConstraintLayout reads; dividerView gets the
     * second argument and actionView the nested binding.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout, Object obj, ToolbarBinding toolbarBinding, int tag) {
        this.layoutVariant = tag;
        this.constraintLayout = constraintLayout;
        this.dividerView = view;
        this.rootContainer = frameLayout;
        this.imageOrText = obj;
        this.actionView = toolbarBinding;
    }

    /**
     * The root goes into constraintLayout; the remaining arguments go to rootContainer,
     * dividerView, imageOrText and actionView in that order.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, Object obj, View view, View view2, Object obj2, int tag) {
        this.layoutVariant = tag;
        this.constraintLayout = constraintLayout;
        this.rootContainer = obj;
        this.dividerView = view;
        this.imageOrText = view2;
        this.actionView = obj2;
    }

    /**
     * In variant 12 the outer ConstraintLayout is the root and the inner one goes to
     * rootContainer, which getRoot never reads for this variant.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageButton imageButton, ConstraintLayout constraintLayout2, View view) {
        this.layoutVariant = 12;
        this.constraintLayout = constraintLayout;
        this.imageOrText = imageView;
        this.actionView = imageButton;
        this.rootContainer = constraintLayout2;
        this.dividerView = view;
    }

    /**
     * Variant 13 stores font text views in rootContainer and dividerView; its root is the first
     * argument, reached through getConstraintLayout.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, ImageView imageView, FontTextView fontTextView, FontTextView fontTextView2, View view) {
        this.layoutVariant = 13;
        this.constraintLayout = constraintLayout;
        this.imageOrText = imageView;
        this.rootContainer = fontTextView;
        this.dividerView = fontTextView2;
        this.actionView = view;
    }

    /**
     * Variant 14 likewise keeps its root in constraintLayout, with an inner ConstraintLayout in
     * dividerView and a text view in rootContainer.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, FontTextView fontTextView, ConstraintLayout constraintLayout2, View view, ImageView imageView) {
        this.layoutVariant = 14;
        this.constraintLayout = constraintLayout;
        this.rootContainer = fontTextView;
        this.dividerView = constraintLayout2;
        this.actionView = view;
        this.imageOrText = imageView;
    }

    /**
     * bindToolbarAction passes the same FrameLayout as root and as dividerView. Variant 17 falls
     * to getRoot's default branch, which returns rootContainer as a FrameLayout.
     */
    public ToolbarBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton, ConstraintLayout constraintLayout, FontTextView fontTextView) {
        this.layoutVariant = 17;
        this.rootContainer = frameLayout;
        this.dividerView = frameLayout2;
        this.actionView = imageButton;
        this.constraintLayout = constraintLayout;
        this.imageOrText = fontTextView;
    }

    /**
     * bindToolbarLogo also passes the root FrameLayout as both rootContainer and dividerView.
     */
    public ToolbarBinding(FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, ImageButton imageButton, ConstraintLayout constraintLayout) {
        this.layoutVariant = 0;
        this.rootContainer = frameLayout;
        this.imageOrText = imageView;
        this.dividerView = frameLayout2;
        this.actionView = imageButton;
        this.constraintLayout = constraintLayout;
    }

    /**
     * Variant 11 hosts a bottom bar: imageOrText holds the bottom bar view, actionView a nested
     * ToolbarBinding, and dividerView a second frame.
     */
    public ToolbarBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, BottomBarArticle bottomBarArticle, ToolbarBinding toolbarBinding, FrameLayout frameLayout2) {
        this.layoutVariant = 11;
        this.constraintLayout = constraintLayout;
        this.rootContainer = frameLayout;
        this.imageOrText = bottomBarArticle;
        this.actionView = toolbarBinding;
        this.dividerView = frameLayout2;
    }

    public static ToolbarBinding bindLoginSocial(View view) {
        // i tracks the id being looked up, so the exception names the first missing child; the
        // four children are looked up in the order shown.
        int i = R.id.login_social_google;
        FontMaterialButton fontMaterialButton = (FontMaterialButton) ViewBindings.findChildViewById(view, R.id.login_social_google);
        if (fontMaterialButton != null) {
            i = R.id.login_social_separator_end;
            View v = ViewBindings.findChildViewById(view, R.id.login_social_separator_end);
            if (v != null) {
                i = R.id.login_social_separator_message;
                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.login_social_separator_message);
                if (fontTextView != null) {
                    i = R.id.login_social_separator_start;
                    View v2 = ViewBindings.findChildViewById(view, R.id.login_social_separator_start);
                    if (v2 != null) {
                        // The casts to Object make the (ConstraintLayout, Object, View, View,
                        // Object, int) constructor the only match, so the root lands in
                        // constraintLayout for getConstraintLayout. The social button goes to
                        // rootContainer, the end separator to dividerView, the message to
                        // imageOrText and the start separator to actionView.
                        return new ToolbarBinding((ConstraintLayout) view, (Object) fontMaterialButton, v, (View) fontTextView, (Object) v2, 16);
                    }
                }
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(i)));
    }

    public static ToolbarBinding bindToolbarAction(View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when every child is present.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.toolbarActionIcon;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.toolbarActionIcon);
        if (imageButton != null) {
            i = R.id.toolbarContent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbarContent);
            if (constraintLayout != null) {
                i = R.id.toolbarTitle;
                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                if (fontTextView != null) {
                    return new ToolbarBinding(frameLayout, frameLayout, imageButton, constraintLayout, fontTextView);
                }
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(i)));
    }

    public static ToolbarBinding bindToolbarLogo(View view) {
        int i = R.id.chMediaToolbarLogo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chMediaToolbarLogo);
        if (imageView != null) {
            // Unlike in bindToolbarAction, the root is cast only after the logo is found, so a
            // missing logo is reported before a wrong root type.
            FrameLayout frameLayout = (FrameLayout) view;
            i = R.id.toolbarBackIcon;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.toolbarBackIcon);
            if (imageButton != null) {
                i = R.id.toolbarContent;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbarContent);
                if (constraintLayout != null) {
                    return new ToolbarBinding(frameLayout, imageView, frameLayout, imageButton, constraintLayout);
                }
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getConstraintLayout() {
        int variant = layoutVariant;
        // The cast runs before the switch for every variant, so each branch returns the same
        // object. A field of another type, such as the snackbar's CardView in variant 15, throws
        // ClassCastException here, and a null field returns null.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.constraintLayout;
        switch (variant) {
            case 1:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 2:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 3:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 4:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 5:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 6:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 7:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 8:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 10:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 11:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 12:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 13:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
            case 14:
                constraintLayout = (ConstraintLayout) constraintLayout;
                break;
        }
        return constraintLayout;
    }

    @Override
    public final View getRoot() {
        FrameLayout frameLayout;
        FrameLayout frameLayout2;
        // The root follows the variant: 0, 17 and any unlisted value cast rootContainer to
        // FrameLayout; 9 casts it to LinearLayout; 15 returns it uncast; every other listed
        // variant returns the constraintLayout field. A snackbar binding (15), for example,
        // returns the view bindSnackbar was given.
        switch (layoutVariant) {
            case 0:
                frameLayout2 = (FrameLayout) this.rootContainer;
                // Both inner branches cast the same way, so this block returns rootContainer as a
                // FrameLayout.
                switch (layoutVariant) {
                    case 0:
                        frameLayout = (FrameLayout) frameLayout2;
                        break;
                    default:
                        frameLayout = (FrameLayout) frameLayout2;
                        break;
                }
                return frameLayout;
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return getConstraintLayout();
            case 5:
                return getConstraintLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return getConstraintLayout();
            case 8:
                return getConstraintLayout();
            case 9:
                return (LinearLayout) rootContainer;
            case 10:
                return getConstraintLayout();
            case 11:
                return getConstraintLayout();
            case 12:
                return getConstraintLayout();
            case 13:
                return getConstraintLayout();
            case 14:
                return getConstraintLayout();
            case 15:
                return (View) rootContainer;
            case 16:
                return getConstraintLayout();
            default:
                frameLayout2 = (FrameLayout) this.rootContainer;
                switch (layoutVariant) {
                    case 0:
                        frameLayout = (FrameLayout) frameLayout2;
                        break;
                    default:
                        frameLayout = (FrameLayout) frameLayout2;
                        break;
                }
                return frameLayout;
        }
    }

    // Variant 1, the article pager (IxdaDexFragment), under its layout's ids: the pager is
    // dividerView, the bottom bar's frame rootContainer and its content's binding imageOrText.
    public final VampViewPager getArticleViewPager() {
        return (VampViewPager) dividerView;
    }

    public final FrameLayout getBottomBar() {
        return (FrameLayout) rootContainer;
    }

    public final BottomBarBinding getBottomBarContent() {
        // On a toolbar-logo binding (variant 0), imageOrText holds the logo ImageView, so this
        // cast throws ClassCastException; a null field returns null.
        return (BottomBarBinding) imageOrText;
    }

    /**
     * Binds the article header toolbar (res/layout/toolbar_logo.xml), as bindToolbarLogo does.
     */
    public static ToolbarBinding bind(View view) {
        return bindToolbarLogo(view);
    }

    /**
     * Binds res/layout/snackbar.xml (variant 15): imageOrText holds the message, actionView the
     * action label, dividerView the space between them and constraintLayout the card.
     */
    public static ToolbarBinding bindSnackbar(View view) {
        // The lookup scheme matches the other bind methods: i holds the current id and the first
        // missing child ends the chain. The card is looked up as a CardView, which
        // getContainerCard casts back.
        int i = R.id.snackbarAction;
        FontTextView action = (FontTextView) ViewBindings.findChildViewById(view, R.id.snackbarAction);
        if (action != null) {
            i = R.id.snackbarCard;
            CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.snackbarCard);
            if (card != null) {
                i = R.id.snackbarSpace;
                Space space = (Space) ViewBindings.findChildViewById(view, R.id.snackbarSpace);
                if (space != null) {
                    i = R.id.snackbarText;
                    FontTextView text = (FontTextView) ViewBindings.findChildViewById(view, R.id.snackbarText);
                    if (text != null) {
                        // The root, still typed View, selects the constructor taking View first,
                        // which stores it in rootContainer; getRoot returns it uncast for variant
                        // 15.
                        return new ToolbarBinding(view, space, text, action, card, 15);
                    }
                }
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(i)));
    }

    /** The snackbar's card (variant 15). */
    public final CardView getContainerCard() {
        // Only a variant-15 binding holds a CardView here. The other bind methods store a
        // ConstraintLayout, which this cast rejects with ClassCastException.
        return (CardView) constraintLayout;
    }
}
