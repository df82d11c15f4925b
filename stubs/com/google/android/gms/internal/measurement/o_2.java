// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): a value; k is the value "nothing".
package com.google.android.gms.internal.measurement;

public class o_2 {
    public static final o_2 k = new o_2();
}
