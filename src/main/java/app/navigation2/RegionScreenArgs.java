/*
 * Bundles what CustomerSettings.openRegion hands to the RegionSelectionSheet: the view model, the
 * settings object, the activity and the opening source string, which is "widget", "page", "region"
 * or "header-initial".
 */
package app.navigation2;

import ch.nzz.vamp.MainActivity;

import app.actions.HomeViewModel;

public final class RegionScreenArgs {
    public final HomeViewModel mainViewModel;
    public final CustomerSettings navigator;
    public final MainActivity activity;
    public final String source;

    public RegionScreenArgs(HomeViewModel mainViewModel, CustomerSettings customerSettings, MainActivity mainActivity, String source) {
        this.mainViewModel = mainViewModel;
        this.navigator = customerSettings;
        this.activity = mainActivity;
        this.source = source;
    }
}
