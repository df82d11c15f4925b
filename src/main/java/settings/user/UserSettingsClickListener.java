package settings.user;

import android.view.View;

import app.actions.HomeViewModel;
import app.config.RemoteConfigLoader;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.settings.user.UserSettingsFragment;

import com.bumptech.glide.c_2;

import va.h_2;

/**
 * One listener class serves several buttons; action picks the behaviour: 0 calls m() on
 * c_2.f(fragment), 1 opens the reset-password page, and any other value reloads navigation.
 */
public final class UserSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final UserSettingsFragment fragment;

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
                h_2.o(userSettingsFragment, "this$0");
                c_2.f(userSettingsFragment).m();
                return;
            case 1:
                int i3 = UserSettingsFragment.DEFAULT_ID;
                h_2.o(userSettingsFragment, "this$0");
                // Casts the injected value to RemoteConfigLoader, so a different implementation
                // there throws ClassCastException.
                RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) userSettingsFragment.tracker.getValue();
                Config config = remoteConfigLoader.config;
                // A missing config, general section, page list or reset-password URL leaves the
                // click with no effect.
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralPages pages = general.getPages();
                        if (pages != null) {
                            String resetPassword = pages.getResetPassword();
                            if (resetPassword != null) {
                                ((HomeViewModel) userSettingsFragment.settingsViewModel.getValue()).openPage(resetPassword);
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
                int i4 = UserSettingsFragment.DEFAULT_ID;
                h_2.o(userSettingsFragment, "this$0");
                ((HomeViewModel) userSettingsFragment.settingsViewModel.getValue()).loadNavigation();
                return;
        }
    }
}
