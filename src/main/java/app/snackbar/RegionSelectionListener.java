/*
 * Callback with a single method that receives the chosen Region.
 */
package app.snackbar;

import ch.nzz.vamp.data.model.Region;

public interface RegionSelectionListener {
    void onRegionSelected(Region region);
}
