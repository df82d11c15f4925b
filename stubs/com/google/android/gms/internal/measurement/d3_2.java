// Stands in for an internal type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): one statement of a script, holding the
// value it was parsed to.
package com.google.android.gms.internal.measurement;

public class d3_2 {
    public final o_2 value;

    public d3_2(o_2 value) {
        this.value = value;
    }
}
