/*
 * Makes a piece of text open an address taken from the remote configuration. On click, it reads
 * the config through the fragment's settingsLazy, follows general and then pages, and hands either
 * the terms-and-conditions address or the user-account address to openUrl on the HomeViewModel
 * behind authLazy. If the config or any link in that chain is null, the click does nothing.
 */
package app.login;

import android.text.style.ClickableSpan;
import android.view.View;

import app.actions.HomeViewModel;
import kotlin.jvm.internal.Intrinsics;
import app.config.ConfigManager;
import app.config.RemoteConfigLoader;

import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.login.LoginRegistrationStepFragment;

public final class LinkClickSpan extends ClickableSpan {
    // 0 opens the terms page, otherwise the user account page.
    public final int kind;
    public final LoginRegistrationStepFragment fragment;

    public LinkClickSpan(LoginRegistrationStepFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "widget");
                // settingsLazy's value is cast to ConfigManager and then to RemoteConfigLoader, so
                // it must be both; getConfig may give null, which ends the click.
                Config config = ((RemoteConfigLoader) (ConfigManager) this.fragment.settingsLazy.getValue()).getConfig();
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralPages pages = general.getPages();
                        if (pages != null) {
                            String termsAndCondition = pages.getTermsAndCondition();
                            // Only a present address is opened; an empty string is not filtered
                            // out and still reaches openUrl.
                            if (termsAndCondition != null) {
                                ((HomeViewModel) this.fragment.authLazy.getValue()).openUrl(termsAndCondition);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "widget");
                // Same chain as kind 0, but ending at getUserAccount.
                Config config = ((RemoteConfigLoader) (ConfigManager) this.fragment.settingsLazy.getValue()).getConfig();
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralPages pages = general.getPages();
                        if (pages != null) {
                            String userAccount = pages.getUserAccount();
                            if (userAccount != null) {
                                ((HomeViewModel) this.fragment.authLazy.getValue()).openUrl(userAccount);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
