// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): a statement's result that is resolved
// against the scope before it is used.
package com.google.android.gms.internal.measurement;

public class n_2 extends o_2 {
}
