/*
 * Creates one Koin module at class load, passes it to d1_2.W, and publishes it as defaults only
 * after that call returns.
 */
package app.playback;

import androidx.lifecycle.d1_2;

import org.koin.core.module.Module;

public abstract class AppDefaults {

    public static final Module defaults;

    static {
        Module temp = new Module(false);
        d1_2.W.invoke(temp);
        defaults = temp;
    }
}
