package settings;

import app.webview.LambdaDispatcher;

import options.Config2;

/**
 * Holds one Config2 built once when the class is initialised, after LambdaDispatcher has been
 * invoked with it.
 */
public abstract class ConfigHolder {
    public static final Config2 config;

    static {
        Config2 cfg1 = new Config2(false);
        Config2 cfg = cfg1;
        // The dispatcher runs before the field is published, so readers never see the config
        // before that step.
        LambdaDispatcher.INSTANCE.invoke(cfg);
        config = cfg;
    }

}
