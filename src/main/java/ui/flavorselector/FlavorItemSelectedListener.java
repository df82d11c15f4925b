/*
 * Records a spinner selection on a flavour selector fragment. The chosen position goes into either
 * the flavour field or the environment field, depending on the mode given at construction.
 */
package ui.flavorselector;

import android.view.View;
import android.widget.AdapterView;

import ch.nzz.vamp.flavorselector.FlavorSelectorFragment;

public final class FlavorItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FlavorSelectorFragment fragment;

    // 0 selects the flavour, anything else the environment
    public final int mode;

    /**
     * Clearing the selection leaves the previously stored position unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    public FlavorItemSelectedListener(FlavorSelectorFragment flavorSelectorFragment, int mode) {
        this.mode = mode;
        this.fragment = flavorSelectorFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // The position index is stored, not the item, so it must be read against the same
                // adapter order.
                this.fragment.selectedFlavour = position;
                return;
            default:
                this.fragment.selectedEnvironment = position;
                return;
        }
    }
}
