/*
 * Koin module, not created at start, filled once by running d1_2.c0 on it.
 */
package app.di;

import androidx.lifecycle.d1_2;
import org.koin.core.module.Module;

public abstract class PaywallFlags {
    public static final Module flags;

    static {
        d1_2 init = d1_2.c0;
        Module config = new Module(false);
        init.invoke(config);
        flags = config;
    }
}
