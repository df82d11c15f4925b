// Stand-in for a facebook-core settings constant (not public API), under the name the shared
// dispatcher (app/dispatch/Dispatcher) reads.
package rules;

public final class RuleSettings {
    public static final String NAME = "model_asset";

    private RuleSettings() {
    }
}
