package app.tracking;

/**
 * Pairs a TrackingManager2 with a Tracker; neither is null-checked.
 */
public final class ViewModelBundle {
    public final TrackingManager2 viewModel;
    public final Tracker helper;

    public ViewModelBundle(TrackingManager2 trackingManager2, Tracker tracker) {
        this.viewModel = trackingManager2;
        this.helper = tracker;
    }
}
