package app.di;

import androidx.lifecycle.d1_2;
import xn.a_2;

/**
 * Flags built once at class load from the a_2 defaults.
 */
public abstract class PaywallFlags {
    public static final a_2 flags;

    static {
        d1_2 init = d1_2.c0;
        a_2 config = new a_2(false);
        init.invoke(config);
        flags = config;
    }
}
