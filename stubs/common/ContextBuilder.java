// Stand-in for datatransport's TransportContext.Builder (com.google.android.datatransport.runtime),
// under the name the shared dispatcher (app/dispatch/Dispatcher) uses.
package common;

import transport.ContextInfo;

public final class ContextBuilder {
    private String backendName;
    private Object priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    /**
     * The priority stays null unless it is set, while datatransport's TransportContext.builder()
     * starts it at Priority.DEFAULT.
     */
    public ContextBuilder setPriority(Object priority) {
        this.priority = priority;
        return this;
    }

    /** The context; the backend name is required. */
    public ContextInfo build() {
        if (backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new ContextInfo(backendName, priority, extras);
    }
}
