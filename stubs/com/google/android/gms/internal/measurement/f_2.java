// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): a control value (return, break,
// continue) that ends the block it is met in.
package com.google.android.gms.internal.measurement;

public class f_2 extends o_2 {
    public final o_2 value;

    public f_2(o_2 value) {
        this.value = value;
    }
}
