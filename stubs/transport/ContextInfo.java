// Stand-in for datatransport's TransportContext (com.google.android.datatransport.runtime), under
// the name the shared dispatcher (app/dispatch/Dispatcher) uses: its builder.
package transport;

import common.ContextBuilder;

public final class ContextInfo {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    public ContextInfo(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
