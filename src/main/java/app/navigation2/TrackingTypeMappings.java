/*
 * A table indexed by MunicipalityTrackingType ordinal that gives switch case numbers: Widget 1,
 * Page 2, AppBar 3, and 0 for any other constant. A constant missing at runtime raises
 * NoSuchFieldError, which is caught, so its entry stays 0. For example, mapping[AppBar.ordinal()]
 * yields 3.
 */
package app.navigation2;

import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory.MunicipalityTrackingType;

public abstract class TrackingTypeMappings {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] mapping = new int[MunicipalityTrackingType.values().length];
        try {
            mapping[MunicipalityTrackingType.Widget.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            mapping[MunicipalityTrackingType.Page.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            mapping[MunicipalityTrackingType.AppBar.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
