// Stand-in for datatransport's PriorityMapping (com.google.android.datatransport.runtime.util), under
// the name the shared dispatcher (app/dispatch/Dispatcher) uses.
package priority;

import com.google.android.datatransport.Priority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    /** The priority stored as value; an unknown value throws. */
    public static Priority fromValue(int value) {
        for (Priority priority : Priority.values()) {
            if (priority.ordinal() == value) {
                return priority;
            }
        }
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
