// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): the "require" function, which gives the
// module registered under a name.
package com.google.android.gms.internal.measurement;

import app.script.ModuleRegistry;

public class y8_2 extends o_2 {
    public final ModuleRegistry registry;

    public y8_2(ModuleRegistry registry) {
        this.registry = registry;
    }

    /** The module registered under name, or null. */
    public Object require(String name) {
        return registry.modules.get(name);
    }
}
