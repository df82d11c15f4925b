// Stand-in for Airship (com.urbanairship.push, not served): a received notification's message and
// its actions by name, under the name the shared dispatcher (app/dispatch/Dispatcher) reads.
package messages;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OverlayCancelListener {
    public String message;
    public final Map actions = new LinkedHashMap();
}
