/*
 * One view-binding class serves four layouts, told apart by the layoutType each constructor sets.
 * Type 0 is a LinearLayout with a title, a switch and a nested ToolbarBinding. Type 1 is a
 * ConstraintLayout with two images, and type 2 is a ConstraintLayout with an inner container and a
 * switch. Type 3 is the radio-button row that bind() builds. The shared fields hold different
 * views per layout, so callers must cast according to layoutType.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import ch.azmedien.az_live_baselland.R;
import androidx.viewbinding.ViewBindings;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class AudioSettingsBinding implements ViewBinding {

    /**
     * Always the root view passed in; whether it is a LinearLayout or a ConstraintLayout depends
     * on layoutType.
     */
    public final ViewGroup container;
    public final int layoutType;

    public final View contentView;
    public final FontTextView titleView;
    /**
     * Typed Object because it holds a ToolbarBinding for type 0, an ImageView for type 1, a
     * ConstraintLayout for type 2 and a RadioButton for type 3.
     */
    public final Object extraView;

    /**
     * In type 0 the container argument is also the root returned by getRoot.
     */
    public AudioSettingsBinding(LinearLayout container, FontTextView titleView, SwitchCompat switchView, ToolbarBinding toolbar) {
        this.layoutType = 0;
        this.container = container;
        this.titleView = titleView;
        this.contentView = switchView;
        this.extraView = toolbar;
    }

    public AudioSettingsBinding(ConstraintLayout rootView, ConstraintLayout container, SwitchCompat switchMaterial, FontTextView textView) {
        this.layoutType = 2;
        this.container = rootView;
        this.titleView = textView;
        this.extraView = container;
        this.contentView = switchMaterial;
    }

    public AudioSettingsBinding(ConstraintLayout rootView, ImageView imageLeft, ImageView imageRight, FontTextView textView) {
        this.layoutType = 1;
        this.container = rootView;
        this.titleView = textView;
        this.contentView = imageLeft;
        this.extraView = imageRight;
    }

    public AudioSettingsBinding(LinearLayout rootView, View view, FontTextView textView, RadioButton radioButton) {
        this.layoutType = 3;
        this.container = rootView;
        this.titleView = textView;
        this.contentView = view;
        this.extraView = radioButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Types 0 and 3, and any other value, cast the root to LinearLayout, while types 1 and 2
        // go through getConstraintRoot. So layoutType must match the root's actual class.
        switch (layoutType) {
            case 0:
            case 3:
            default:
                return ((LinearLayout) container);
            case 1:
            case 2:
                return getConstraintRoot();
        }
    }

    @NonNull
    public final ConstraintLayout getConstraintRoot() {
        // Every branch casts the same field, so calling this for type 0 or 3, whose root is a
        // LinearLayout, throws ClassCastException.
        switch (layoutType) {
            case 1:
                return ((ConstraintLayout) container);
            case 2:
            default:
                return ((ConstraintLayout) container);
        }
    }

    /**
     * Binds res/layout/settings_radio_button_view.xml (layoutType 3): the children are looked up
     * in id order, and the first one missing is named in the exception.
     */
    @NonNull
    public static AudioSettingsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception can report whichever child was
        // not found.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.id.label;
            FontTextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = R.id.radioButton;
                RadioButton radioButton = ViewBindings.findChildViewById(view, id);
                if (radioButton != null) {
                    // The cast requires the bound view to be the layout's root LinearLayout.
                    return new AudioSettingsBinding((LinearLayout) view, divider, label, radioButton);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // The views of layoutType 3 under the layout's own names.
    @NonNull
    public final FontTextView getLabel() {
        return titleView;
    }

    @NonNull
    public final View getDivider() {
        // In type 3 contentView holds the divider, which may be any View.
        return contentView;
    }

    @NonNull
    public final RadioButton getRadioButton() {
        // This cast holds only for type 3; the other layouts store other types in extraView.
        return (RadioButton) extraView;
    }
}
