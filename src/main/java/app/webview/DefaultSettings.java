package app.webview;

import settings.Config2;

/**
 * Holds one shared default Config2, built once at class initialisation.
 */
public abstract class DefaultSettings {
    // Default configuration instance, created when the class is loaded
    public static final Config2 defaultConfig;

    static {
        LambdaDispatcher builder = LambdaDispatcher.instance4;
        Config2 config = new Config2(false);

        // Configure the instance with the builder lambda
        builder.invoke(config);

        defaultConfig = config;
    }
}
