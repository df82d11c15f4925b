/*
 * Holds two toolbar view ids from R as boxed Integer constants, set in the static initializer.
 */
package app.navigation2;

import ch.azmedien.az_live_baselland.R;

public abstract class ToolbarIds {
    public static final Integer compassId;
    public static final Integer regionId;
    static {
        compassId = R.id.chMediaToolbarCompass;
        regionId = R.id.chMediaToolbarRegion;
    }
}
