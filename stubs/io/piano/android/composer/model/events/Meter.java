// Stand-in for Piano composer (io.piano.android.composer, not served): a meter event of an
// experience (Meter): the meter's name and state; d gives a copy in another state.
package io.piano.android.composer.model.events;

public final class Meter {
    public enum MeterState { ACTIVE, EXPIRED }

    public final String meterName;
    public final MeterState state;

    public Meter(String meterName, MeterState state) {
        this.meterName = meterName;
        this.state = state;
    }

    public static Meter d(Meter meter, MeterState state) {
        return new Meter(meter.meterName, state);
    }
}
