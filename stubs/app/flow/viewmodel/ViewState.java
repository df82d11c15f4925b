// Stand-in for Airship (com.urbanairship, not served): the state of a form in a layout (State.Form):
// its identifier, response type, type (FormStatus or ButtonStatus), the data of its inputs by id,
// and whether it was submitted, its display reported and it is enabled.
package app.flow.viewmodel;

import java.util.Map;

public final class ViewState {
    public final String identifier;
    public final String responseType;
    public final Object status;
    public final Map<String, FormEntry> children;
    public final boolean submitted;
    public final boolean displayReported;
    public final boolean enabled;

    public ViewState(String identifier, String responseType, Object status, Map<String, FormEntry> children,
            boolean submitted, boolean displayReported, boolean enabled) {
        this.identifier = identifier;
        this.responseType = responseType;
        this.status = status;
        this.children = children;
        this.submitted = submitted;
        this.displayReported = displayReported;
        this.enabled = enabled;
    }

    /**
     * A copy with the given values, as the data class's generated copy: each set bit of mask keeps
     * the value of state instead (bit 0 type, bit 1 input data, bit 6 submitted, bit 7 display
     * reported, bit 8 enabled).
     */
    @SuppressWarnings("unchecked")
    public static ViewState copyOf(ViewState state, Object status, Object children, boolean submitted,
            boolean displayReported, boolean enabled, int mask) {
        return new ViewState(state.identifier, state.responseType,
                (mask & 1) != 0 ? state.status : status,
                (mask & 2) != 0 ? state.children : (Map<String, FormEntry>) children,
                (mask & 64) != 0 ? state.submitted : submitted,
                (mask & 128) != 0 ? state.displayReported : displayReported,
                (mask & 256) != 0 ? state.enabled : enabled);
    }

    /** What a report says about the form (FormInfo). */
    public Info info() {
        return new Info(identifier, responseType, submitted);
    }

    public static final class Info {
        public final String identifier;
        public final String responseType;
        public final boolean submitted;

        public Info(String identifier, String responseType, boolean submitted) {
            this.identifier = identifier;
            this.responseType = responseType;
            this.submitted = submitted;
        }
    }
}
