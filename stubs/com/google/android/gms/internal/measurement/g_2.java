// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): a number.
package com.google.android.gms.internal.measurement;

public class g_2 extends o_2 {
    public final double value;

    public g_2(double value) {
        this.value = value;
    }
}
