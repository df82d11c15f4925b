/*
 * A UiEvent carrying one Lifecycle.State value, fixed at construction.
 */
package app.actions;

import androidx.lifecycle.Lifecycle;

public final class LifecycleEvent extends UiEvent {
    public final Lifecycle.State state;

    public LifecycleEvent(Lifecycle.State state) {
        this.state = state;
    }
}
