/*
 * A UiEvent naming the source that opened the municipality view; the only constructor sets tracked
 * to true.
 */
package app.actions;

import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;

public final class TrackingEvent extends UiEvent {
    public final boolean tracked;
    public final MunicipalityTrackingObjectFactory.MunicipalityTrackingType openingSource;

    public TrackingEvent(MunicipalityTrackingObjectFactory.MunicipalityTrackingType openingSource) {
        this.tracked = true;
        this.openingSource = openingSource;
    }
}
