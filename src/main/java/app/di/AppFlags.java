package app.di;

import xn.a_2;

public abstract class AppFlags {
    /**
     * Flags built once at class load, starting from configDefaults with the flag argument false.
     */
    public static final a_2 flags = fa.d_2.u(false, OverlayCancelListener.configDefaults);
}
