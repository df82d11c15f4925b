/*
 * Keeps the views of two unrelated layouts in one set of fields. Variant 1 is a scrolling form of
 * text inputs with their layouts, a radio group and button, texts and a nested toolbar binding.
 * Variant 0 is a ConstraintLayout screen of fragment containers, frames, a font-size selector, a
 * snackbar and a sticky bar. Each constructor sets layoutVariant to its own constant and fills
 * every field, and getRoot uses that constant to cast rootView to the matching type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import ch.nzz.vamp.views.FontSizeSelector;
import ch.nzz.vamp.views.NZZTextInputLayout;
import ch.nzz.vamp.views.SnackbarView;
import ch.nzz.vamp.views.StickyBarView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextInputEditText;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class LoginFormBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final View passwordField;
    /**
     * Fields typed ViewGroup take a group in both variants: optionGroup holds variant 1's radio
     * group and variant 0's first FrameLayout, and passwordLayout holds a text input layout or the
     * second fragment container.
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
    /**
     * Typed Object because variant 1 stores a ToolbarBinding here, which is not a View, while
     * variant 0 stores the sticky bar view; callers must cast according to the variant.
     */
    public final Object extraView;

    /**
     * Variant 1: the root is a NestedScrollView and the named fields hold the form's inputs, their
     * layouts and texts; extraView holds a nested ToolbarBinding.
     */
    // The fields follow the layout's ids in name order: the first name (arguments 4 and 5) is
    // nameField/nameLayout, the password (arguments 13 and 14) passwordField/passwordLayout.
    public LoginFormBinding(NestedScrollView nestedScrollView, FontTextInputEditText fontTextInputEditText, NZZTextInputLayout nZZTextInputLayout, FontTextInputEditText fontTextInputEditText4, NZZTextInputLayout nZZTextInputLayout4, RadioGroup radioGroup, FontTextView fontTextView, FontTextInputEditText fontTextInputEditText3, NZZTextInputLayout nZZTextInputLayout3, RadioButton radioButton, FontButton fontButton, FontTextView fontTextView2, FontTextInputEditText fontTextInputEditText2, NZZTextInputLayout nZZTextInputLayout2, FontTextView fontTextView3, ToolbarBinding toolbarBinding) {
        this.layoutVariant = 1;
        this.rootView = nestedScrollView;
        this.emailField = fontTextInputEditText;
        this.emailLayout = nZZTextInputLayout;
        this.passwordField = fontTextInputEditText2;
        this.passwordLayout = nZZTextInputLayout2;
        this.optionGroup = radioGroup;
        this.titleText = fontTextView;
        this.codeField = fontTextInputEditText3;
        this.codeLayout = nZZTextInputLayout3;
        this.optionButton = radioButton;
        this.submitButton = fontButton;
        this.messageText = fontTextView2;
        this.nameField = fontTextInputEditText4;
        this.nameLayout = nZZTextInputLayout4;
        this.footerText = fontTextView3;
        this.extraView = toolbarBinding;
    }

    /**
     * Variant 0 gives the form-named fields unrelated views, so the names say nothing here. For
     * example, passwordField is the first fragment container, submitButton the font-size selector,
     * nameField the image and footerText the snackbar.
     */
    public LoginFormBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2, FontSizeSelector fontSizeSelector, FrameLayout frameLayout3, FrameLayout frameLayout4, RelativeLayout relativeLayout, ImageView imageView, ConstraintLayout constraintLayout3, FragmentContainerView fragmentContainerView2, Space space, FrameLayout frameLayout5, SnackbarView snackbarView, StickyBarView stickyBarView) {
        this.layoutVariant = 0;
        this.rootView = constraintLayout;
        this.passwordField = fragmentContainerView;
        this.optionGroup = frameLayout;
        this.titleText = frameLayout2;
        this.emailField = constraintLayout2;
        this.submitButton = fontSizeSelector;
        this.codeField = frameLayout3;
        this.codeLayout = frameLayout4;
        this.messageText = relativeLayout;
        this.nameField = imageView;
        this.emailLayout = constraintLayout3;
        this.passwordLayout = fragmentContainerView2;
        this.nameLayout = space;
        this.optionButton = frameLayout5;
        this.footerText = snackbarView;
        this.extraView = stickyBarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.rootView;
        // Both casts always succeed, because each constructor takes its root as the matching type
        // and sets the variant to match it.
        switch (variant) {
            case 0:
                viewGroup = (ConstraintLayout) viewGroup;
                break;
            default:
                viewGroup = (NestedScrollView) viewGroup;
                break;
        }
        return viewGroup;
    }

}
