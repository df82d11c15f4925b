package app.webview;

/**
 * Shared JSON settings built once when the class loads.
 */
public abstract class JsonDefaults {
    public static final xn.a_2 jsonConfig;

    static {
        WebViewLambdas builderAction = WebViewLambdas.JSON_BUILDER_ACTION;
        xn.a_2 config = new xn.a_2(false);
        builderAction.invoke(config);
        jsonConfig = config;
    }
}
