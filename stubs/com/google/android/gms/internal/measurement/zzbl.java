// Stands in for an internal enum of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): the kinds of its built-in functions, by
// whose name an argument check reports. The app's merged helper (app.auth.UiStateUtils) only
// reads a kind's name.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    GET_INDEX
}
