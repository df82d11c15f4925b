/*
 * Handles clicks on the user settings screen by acting on its UserSettingsFragment. It navigates
 * up through the fragment's nav controller, opens the reset-password URL from the remote config
 * through the settings view model, or logs out through that view model.
 */
package settings.user;

import android.view.View;

import app.actions.HomeViewModel;
import app.config.RemoteConfigLoader;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.settings.user.UserSettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several buttons; action picks the behaviour: 0 navigates up, 1 opens
 * the reset-password page, and any other value logs the user out.
 */
public final class UserSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final UserSettingsFragment fragment;

    /**
     * Parameters come fragment first, then action, the reverse of the field order; action is fixed
     * here and read on every click.
     */
    public UserSettingsClickListener(UserSettingsFragment userSettingsFragment, int i) {
        this.action = i;
        this.fragment = userSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserSettingsFragment userSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = UserSettingsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(userSettingsFragment, "this$0");
                NavHostFragment.findNavController(userSettingsFragment).navigateUp();
                return;
            case 1:
                int i3 = UserSettingsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(userSettingsFragment, "this$0");
                // The fragment's getTracker result is cast to RemoteConfigLoader to read the
                // config, so it must be one, or a ClassCastException is thrown.
                RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) userSettingsFragment.getTracker();
                Config config = remoteConfigLoader.getConfig();
                // If the config, its general section, its pages or the reset-password entry is
                // null, the click does nothing.
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralPages pages = general.getPages();
                        if (pages != null) {
                            String resetPassword = pages.getResetPassword();
                            if (resetPassword != null) {
                                ((HomeViewModel) userSettingsFragment.getSettingsViewModel()).openUrl(resetPassword);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any action other than 0 or 1, negative values included, reaches logout; the
                // settings view model must be a HomeViewModel for the cast here and in case 1.
                int i4 = UserSettingsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(userSettingsFragment, "this$0");
                ((HomeViewModel) userSettingsFragment.getSettingsViewModel()).logout();
                return;
        }
    }
}
