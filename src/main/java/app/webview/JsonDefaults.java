/*
 * Builds one Koin module when the class loads, by running the shared builder action on it, and
 * exposes it as jsonConfig.
 */
package app.webview;

public abstract class JsonDefaults {
    public static final org.koin.core.module.Module jsonConfig;

    static {
        WebViewLambdas builderAction = WebViewLambdas.JSON_BUILDER_ACTION;
        org.koin.core.module.Module config = new org.koin.core.module.Module(false);
        builderAction.invoke(config);
        jsonConfig = config;
    }
}
