// Stand-in for the library listener interface through which the merged class
// android.support.v4.media.e_2 receives a signals.Signal.
package listeners;

import signals.Signal;

public interface SignalListener {
    void onSignal(Signal signal);
}
