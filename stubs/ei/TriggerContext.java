// Stand-in for Airship (com.urbanairship, not served): the context of an automation trigger as it
// is stored with a pending in-app message: the trigger's JSON and the event that fired it.
package ei;

import com.urbanairship.json.JsonException;

import json.JsonMap;
import json.JsonValue;

public final class TriggerContext {
    public final JsonMap trigger;
    public final JsonValue event;

    public TriggerContext(JsonMap trigger, JsonValue event) {
        this.trigger = trigger;
        this.event = event;
    }

    /** Reads {"trigger": {...}, "event": ...}; a value without a trigger object throws. */
    public static TriggerContext fromJson(JsonValue value) throws JsonException {
        // Only requires a non-empty trigger object, while Airship parses it as a Trigger and
        // rejects invalid fields.
        JsonValue trigger = value.optMap().get("trigger");
        if (trigger == null || trigger.optMap().isEmpty()) {
            throw new JsonException("Invalid trigger context: " + value);
        }
        return new TriggerContext(trigger.optMap(), value.optMap().opt("event"));
    }
}
