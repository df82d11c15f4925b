/*
 * Builds the subscription Koin module once, when the class loads, by applying the
 * subscriptionModule definitions to a fresh Module.
 */
package app.subscription;

import app.webview.LambdaDispatcher;

import org.koin.core.module.Module;

public abstract class SubscriptionModuleKt {

    public static final Module module;

    static {
        LambdaDispatcher definitions = LambdaDispatcher.subscriptionModule;
        Module dependencyModule = new Module(false);
        definitions.invoke(dependencyModule);
        module = dependencyModule;
    }
}
