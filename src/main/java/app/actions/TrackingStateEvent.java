/*
 * A UiEvent pairing an on/off flag with a municipality tracking type; the caller chooses both, and
 * neither can change afterwards.
 */
package app.actions;

import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;

public final class TrackingStateEvent extends UiEvent {
    public final boolean enabled;
    public final MunicipalityTrackingObjectFactory.MunicipalityTrackingType trackingType;

    public TrackingStateEvent(boolean enabled, MunicipalityTrackingObjectFactory.MunicipalityTrackingType trackingType) {
        this.enabled = enabled;
        this.trackingType = trackingType;
    }
}
