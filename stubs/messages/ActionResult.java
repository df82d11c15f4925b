// Stand-in for Airship (com.urbanairship.actions, not served): an action's result, under the name
// the shared dispatcher (app/dispatch/Dispatcher) uses.
package messages;

import ei.JsonValue;

public final class ActionResult {
    public final JsonValue value;
    public final Object error;

    private ActionResult(JsonValue value, Object error) {
        this.value = value;
        this.error = error;
    }

    public static ActionResult create(JsonValue value, Object error) {
        return new ActionResult(value, error);
    }
}
