// Stands in for an internal module of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): the "internal.platform" module that the
// interpreter registers for scripts to require.
package com.google.android.gms.internal.measurement;

public class c1_2 extends o_2 {
    public static final c1_2 a = new c1_2();
}
