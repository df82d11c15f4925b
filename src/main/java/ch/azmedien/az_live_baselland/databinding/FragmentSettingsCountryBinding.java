// The binding a view-binding generator makes from res/layout/fragment_settings_country.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Gives typed access to the country settings screen, whose ConstraintLayout root holds two
 * label/RadioButton pairs, a content LinearLayout, a ProgressBar and an embedded toolbar. inflate
 * creates the tree and always calls bind. bind checks all seven ids in a fixed order and throws at
 * the first one missing, so a returned instance has every field set. The toolbar is kept as a
 * ToolbarActionBinding, which bind builds from the view found under toolbarLayout.
 */
public final class FragmentSettingsCountryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView chLabel;

    @NonNull
    public final RadioButton chRadioButton;

    @NonNull
    public final FontTextView deLabel;

    @NonNull
    public final RadioButton deRadioButton;

    /**
     * Required like every other field; a layout without it cannot be bound at all.
     */
    @NonNull
    public final LinearLayout settingsCountryContent;

    @NonNull
    public final ProgressBar settingsCountryProgressBar;

    /**
     * A nested binding built from the toolbarLayout view, giving its action icon, title and
     * content through its own fields.
     */
    @NonNull
    public final ToolbarActionBinding toolbarLayout;

    /**
     * Private; the eight arguments come only from bind, already checked to be non-null.
     */
    private FragmentSettingsCountryBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView chLabel, @NonNull RadioButton chRadioButton, @NonNull FontTextView deLabel, @NonNull RadioButton deRadioButton, @NonNull LinearLayout settingsCountryContent, @NonNull ProgressBar settingsCountryProgressBar, @NonNull ToolbarActionBinding toolbarLayout) {
        this.rootView = rootView;
        this.chLabel = chLabel;
        this.chRadioButton = chRadioButton;
        this.deLabel = deLabel;
        this.deRadioButton = deRadioButton;
        this.settingsCountryContent = settingsCountryContent;
        this.settingsCountryProgressBar = settingsCountryProgressBar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes produce no LayoutParams until the view
        // is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so bind always receives the inflated
        // ConstraintLayout and never the parent.
        View root = inflater.inflate(R.layout.fragment_settings_country, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsCountryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order is chLabel, chRadioButton, deLabel, deRadioButton, settingsCountryContent,
            // settingsCountryProgressBar, then toolbarLayout. Only the first missing id is
            // reported.
            id = R.id.chLabel;
            FontTextView chLabel = ViewBindings.findChildViewById(rootView, id);
            if (chLabel == null) {
                break missingId;
            }
            id = R.id.chRadioButton;
            RadioButton chRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (chRadioButton == null) {
                break missingId;
            }
            id = R.id.deLabel;
            FontTextView deLabel = ViewBindings.findChildViewById(rootView, id);
            if (deLabel == null) {
                break missingId;
            }
            // Example: if deRadioButton and settingsCountryProgressBar are both absent, the break
            // here leaves id as deRadioButton, and the progress bar is never looked up.
            id = R.id.deRadioButton;
            RadioButton deRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (deRadioButton == null) {
                break missingId;
            }
            id = R.id.settingsCountryContent;
            LinearLayout settingsCountryContent = ViewBindings.findChildViewById(rootView, id);
            if (settingsCountryContent == null) {
                break missingId;
            }
            id = R.id.settingsCountryProgressBar;
            ProgressBar settingsCountryProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (settingsCountryProgressBar == null) {
                break missingId;
            }
            // Found last, and as a plain View, so it is checked only after the six direct views
            // have succeeded.
            id = R.id.toolbarLayout;
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // A failure inside the toolbar throws from ToolbarActionBinding.bind and names the
            // inner id, not toolbarLayout.
            ToolbarActionBinding toolbarLayout = ToolbarActionBinding.bind(toolbarLayoutView);
            // ClassCastException if the root is not a ConstraintLayout, raised only after all
            // seven lookups have succeeded.
            return new FragmentSettingsCountryBinding((ConstraintLayout) rootView, chLabel, chRadioButton, deLabel, deRadioButton, settingsCountryContent, settingsCountryProgressBar, toolbarLayout);
        }
        // Only a break reaches this line, so id is the failed lookup; getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
