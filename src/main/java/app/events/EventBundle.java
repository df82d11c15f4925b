/*
 * Holds a name together with an array of k3_2 events; both fields are final.
 */
package app.events;

import com.google.android.gms.internal.measurement.k3_2;

public final class EventBundle {
    public final String name;
    public final k3_2[] events;

    public EventBundle(String name, k3_2[] events) {
        this.name = name;
        this.events = events;
    }
}
