/*
 * Builds one Koin module when the class loads, by creating a Module, letting
 * LambdaDispatcher.feedbackModule fill it in and exposing it as JSON.
 */
package app.feedback;

import org.koin.core.module.Module;

import app.webview.LambdaDispatcher;

public abstract class FeedbackJsonConfig {
    public static final Module JSON;

    static {
        LambdaDispatcher lambdaDispatcher = LambdaDispatcher.feedbackModule;
        Module settings = new Module(false);
        lambdaDispatcher.invoke(settings);
        JSON = settings;
    }
}
