package app.webview;

import org.koin.core.module.Module;

/**
 * Holds one shared default Config2, built once at class initialisation.
 */
public abstract class DefaultSettings {
    // Default configuration instance, created when the class is loaded
    public static final Module defaultConfig;

    static {
        WebViewLambdas builder = WebViewLambdas.JSON_BUILDER_ACTION;
        Module config = new Module(false);


        // Configure the instance with the builder lambda
        builder.invoke(config);

        defaultConfig = config;
    }
}
