/*
 * Click listener for the theme settings screen, with each instance fixed to one action code at
 * construction. A click either navigates up or passes a theme value to the fragment's
 * onThemeSelected.
 */
package app.viewmodel;

import android.view.View;

import ch.nzz.vamp.settings.theme.ThemeSettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class ThemeOptionClickListener implements View.OnClickListener {

    public final ThemeSettingsFragment fragment;

    /**
     * The action code stays fixed for the listener's lifetime, so each control needs its own
     * instance.
     */
    public ThemeOptionClickListener(ThemeSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        ThemeSettingsFragment themeSettingsFragment = this.fragment;
        // Action 0 navigates up from the fragment; 1 and 2 select that theme, any other value selects -1.
        switch (action) {
            case 0:
                // Needs the fragment to sit in a navigation host; without a NavController,
                // findNavController throws IllegalStateException.
                NavHostFragment.findNavController(themeSettingsFragment).navigateUp();
                break;
            case 1:
                themeSettingsFragment.onThemeSelected(1);
                break;
            case 2:
                themeSettingsFragment.onThemeSelected(2);
                break;
            default:
                themeSettingsFragment.onThemeSelected(-1);
                break;
        }
    }

    public final int action;
}
