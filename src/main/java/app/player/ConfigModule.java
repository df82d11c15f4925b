/*
 * Builds a Koin module once at class load by passing a new module to a definitions callback, then
 * exposes it as a constant.
 */
package app.player;

import androidx.lifecycle.d1_2;

import org.koin.core.module.Module;

public abstract class ConfigModule {
    public static final Module config;

    static {
        Module config2 = new Module(false);
        d1_2.V.invoke(config2);
        config = config2;
    }
}
