/*
 * Creates one Koin Module in the static initializer, passes it to d1_2.X, then publishes it as
 * sharedConfig.
 */
package app.navigation2;

import androidx.lifecycle.d1_2;

import org.koin.core.module.Module;

public abstract class SharedConfig {
    public static final Module sharedConfig;
    static {
        Module configObject = new Module(false);
        d1_2.X.invoke(configObject);
        sharedConfig = configObject;
    }
}
