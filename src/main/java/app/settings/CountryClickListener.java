/*
 * One listener class serves several country controls; the kind fixed at construction picks which
 * country type is passed to the fragment's selectCountry on each click.
 */
package app.settings;

import android.view.View;

import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.settings.country.CountrySettingsFragment;

public final class CountryClickListener implements View.OnClickListener {
    public final int kind;
    public final CountrySettingsFragment fragment;

    public CountryClickListener(CountrySettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kinds 0 and 1 select CountryModel.CH, all others CountryModel.DE.
    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Each branch makes one selectCountry call and returns, so a click gives exactly one
        // selection; any kind outside 0 and 1, negative values included, ends up with DE.
        switch (this.kind) {
            case 0: {
                this.fragment.selectCountry(CountryModel.CH.getType());
                return;
            }
            case 1: {
                this.fragment.selectCountry(CountryModel.CH.getType());
                return;
            }
            case 2: {
                this.fragment.selectCountry(CountryModel.DE.getType());
                return;
            }
            default: {
                this.fragment.selectCountry(CountryModel.DE.getType());
            }
        }
    }
}
