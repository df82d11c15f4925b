package app.tracking;

import app.config.Config;
import app.webview.LambdaDispatcher;

public abstract class TrackingConfig {
    /**
     * Built once when the class is loaded and shared from then on.
     */
    public static final Config config;

    static {
        Config instance = new Config(false);
        // The initializer runs before the instance is published to config.
        LambdaDispatcher.CONFIG_INITIALIZER.invoke(instance);
        config = instance;
    }
}
