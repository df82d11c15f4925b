/*
 * Builds one Koin module when the class loads, filled in by d1_2.U, and exposes it as config.
 */
package playback;

import androidx.lifecycle.d1_2;

import org.koin.core.module.Module;

public abstract class AppConfig {
    public static final Module config;

    static {
        Module config2 = new Module(false);
        d1_2.U.invoke(config2);
        config = config2;
    }
}
