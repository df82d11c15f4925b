/*
 * Holds the views of one of two layouts in a shared set of fields, and each field's meaning
 * depends on which constructor filled it. Variant 0 has a FrameLayout root with lists, texts,
 * images, a progress gallery and a ViewPager2. Variant 1 is the offer card that bind builds from
 * an inflated LinearLayout. getRoot picks the root field by variant, and the getters cast fields
 * back to variant 1's types, so they fit only a binding made by bind or by the variant-1
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import ch.azmedien.az_live_baselland.R;
import androidx.viewbinding.ViewBindings;
import ch.nzz.vamp.presentation.ui.view.ProgressGalleryView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class GalleryBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    /**
     * Each field is typed wide enough for both layouts; for example, chipList holds variant 1's
     * divider View and variant 0's LinearLayout.
     */
    public final FontTextView captionText;
    public final View chipList;
    public final View gallery;
    public final View imageView;
    public final View imageView2;
    public final LinearLayout listA;
    public final LinearLayout listB;
    public final View pager;
    public final View primaryView;
    public final FontTextView subtitleText;
    public final FontTextView titleText;

    /**
     * Arguments follow bind's call, not the field order. The title (third argument) goes to
     * titleText and the content text to subtitleText, the divider goes to chipList, the header to
     * imageView2 and the price container to listB.
     */
    public GalleryBinding(LinearLayout linearLayout, FontButton fontButton, FontTextView fontTextView, FontTextView fontTextView2, View view, FontTextView fontTextView3, FontTextView fontTextView4, ConstraintLayout constraintLayout, FontTextView fontTextView5, LinearLayout linearLayout2, FontTextView fontTextView6) {
        this.layoutVariant = 1;
        this.listA = linearLayout;
        this.primaryView = fontButton;
        this.titleText = fontTextView;
        this.subtitleText = fontTextView2;
        this.chipList = view;
        this.captionText = fontTextView3;
        this.imageView = fontTextView4;
        this.imageView2 = constraintLayout;
        this.gallery = fontTextView5;
        this.listB = linearLayout2;
        this.pager = fontTextView6;
    }

    /**
     * Variant 0 puts its FrameLayout root in primaryView so getRoot can cast it back; the progress
     * gallery view goes to gallery and the ViewPager2 to pager.
     */
    public GalleryBinding(FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, FontTextView fontTextView, FontTextView fontTextView2, ImageView imageView, FontTextView fontTextView3, ImageView imageView2, ProgressGalleryView progressGalleryView, LinearLayout linearLayout3, ViewPager2 viewPager2) {
        this.layoutVariant = 0;
        this.primaryView = frameLayout;
        this.listA = linearLayout;
        this.listB = linearLayout2;
        this.titleText = fontTextView;
        this.subtitleText = fontTextView2;
        this.imageView = imageView;
        this.captionText = fontTextView3;
        this.imageView2 = imageView2;
        this.gallery = progressGalleryView;
        this.chipList = linearLayout3;
        this.pager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 0's root lives in primaryView and variant 1's in listA. Only 0 and 1 are ever
        // set by the constructors, so the default branch serves variant 1.
        switch (layoutVariant) {
            case 0:
                return (FrameLayout) primaryView;
            default:
                return listA;
        }
    }

    /**
     * Binds res/layout/offer_view.xml (variant 1); the title goes to titleText and the other views
     * are reached under their own names below.
     */
    @NonNull
    public static GalleryBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so the exception at the end names the
        // first child found missing. The ten children are searched in the order shown, and none
        // after a missing one is searched.
        int id = R.id.actionButton;
        FontButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.contentText;
            FontTextView contentText = ViewBindings.findChildViewById(view, id);
            if (contentText != null) {
                id = R.id.currencyText;
                FontTextView currencyText = ViewBindings.findChildViewById(view, id);
                if (currencyText != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = R.id.durationText;
                        FontTextView durationText = ViewBindings.findChildViewById(view, id);
                        if (durationText != null) {
                            id = R.id.fineprintText;
                            FontTextView fineprintText = ViewBindings.findChildViewById(view, id);
                            if (fineprintText != null) {
                                id = R.id.offerHeader;
                                ConstraintLayout offerHeader = ViewBindings.findChildViewById(view, id);
                                if (offerHeader != null) {
                                    id = R.id.priceText;
                                    FontTextView priceText = ViewBindings.findChildViewById(view, id);
                                    if (priceText != null) {
                                        id = R.id.priceTextContainer;
                                        LinearLayout priceTextContainer = ViewBindings.findChildViewById(view, id);
                                        if (priceTextContainer != null) {
                                            id = R.id.titleText;
                                            FontTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                // The root is cast to LinearLayout only after all
                                                // ten children are found, so a missing child is
                                                // reported before a wrong root type would be.
                                                return new GalleryBinding((LinearLayout) view, actionButton, titleText, contentText,
                                                        divider, currencyText, durationText, offerHeader, fineprintText,
                                                        priceTextContainer, priceText);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The views of variant 1 (the offer card) under the layout's own names.
    public final FontButton getActionButton() {
        // Each getter below casts or returns a shared field as variant 1's view, so its result
        // matches its name only on a binding made from the offer card layout.
        return (FontButton) primaryView;
    }

    public final FontTextView getContentText() {
        return subtitleText;
    }

    public final FontTextView getCurrencyText() {
        return captionText;
    }

    public final FontTextView getDurationText() {
        return (FontTextView) imageView;
    }

    public final FontTextView getFineprintText() {
        return (FontTextView) gallery;
    }

    public final FontTextView getPriceText() {
        return (FontTextView) pager;
    }
}
