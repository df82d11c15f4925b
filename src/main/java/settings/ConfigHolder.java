package settings;

import app.webview.LambdaDispatcher;

import org.koin.core.module.Module;

/**
 * Holds the settings screens' Koin module (kind 12 of LambdaDispatcher declares their view
 * models), built once when the class is initialised, after LambdaDispatcher has been
 * invoked with it.
 */
public abstract class ConfigHolder {
    public static final Module config;

    static {
        Module cfg1 = new Module(false);
        Module cfg = cfg1;
        // The dispatcher runs before the field is published, so readers never see the config
        // before that step.
        new LambdaDispatcher(12).invoke(cfg);
        config = cfg;
    }

}
