package app.tracking;

/**
 * Pairs a TrackingManager2 with the tracked screen; neither is null-checked.
 */
public final class ViewModelBundle {
    public final TrackingManager2 viewModel;
    public final PlaybackStatus helper;

    public ViewModelBundle(TrackingManager2 trackingManager2, PlaybackStatus tracker) {
        this.viewModel = trackingManager2;
        this.helper = tracker;
    }
}
