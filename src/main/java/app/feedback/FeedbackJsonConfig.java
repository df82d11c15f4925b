package app.feedback;

import json.JsonSettings;

import app.webview.LambdaDispatcher;

/**
 * Holds the shared JSON settings for feedback parsing, configured once when the class loads.
 */
public abstract class FeedbackJsonConfig {
    public static final JsonSettings JSON;

    static {
        LambdaDispatcher lambdaDispatcher = LambdaDispatcher.feedbackJsonSetup;
        JsonSettings settings = new JsonSettings(false);
        lambdaDispatcher.invoke(settings);
        JSON = settings;
    }
}
