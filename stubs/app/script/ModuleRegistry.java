// Stands in for the module registry of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API), under the name the merged class
// app.airship.util.PreferenceDao uses: the modules scripts can require, by name.
package app.script;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRegistry {
    public final int kind;
    public final Map<String, Object> modules = new HashMap<>();

    public ModuleRegistry(int kind) {
        this.kind = kind;
    }
}
