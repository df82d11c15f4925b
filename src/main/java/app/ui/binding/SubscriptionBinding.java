package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import c2.BindingHolder;
import ch.nzz.vamp.views.SubscriptionView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextInputEditText;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Two layouts share these fields; in variant 1 the group fields hold a button, an image and a text
 * rather than Groups.
 */
public final class SubscriptionBinding implements BindingHolder {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final FontButton actionButton;
    public final FrameLayout frame;
    public final View group1;
    public final View group2;
    public final View group3;
    public final View headerView;
    public final ImageView imageView;
    public final ViewGroup listContainer;
    public final ViewGroup secondaryList;
    public final FontTextView subtitleText;
    public final View titleField;
    public final FontTextView titleText;

    /**
     * Variant 0 roots at frame; headerView holds a Barrier, which is not a layout root.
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
     * Variant 1 stores its root ConstraintLayout in headerView and a FrameLayout child in frame.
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

    /**
     * Variant 0 returns frame; any other value casts headerView to ConstraintLayout.
     */
    @Override // c2.BindingHolder
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return frame;
            default:
                return (ConstraintLayout) headerView;
        }
    }


}
