package app.subscription;

import app.webview.LambdaDispatcher;

import modules.DependencyModule;

/**
 * Module definitions are filled in by the shared subscriptionModule lambda during class
 * initialization; the false flag goes to DependencyModule.
 */
public abstract class SubscriptionModuleKt {

    public static final DependencyModule module;

    static {
        LambdaDispatcher definitions = LambdaDispatcher.subscriptionModule;
        DependencyModule dependencyModule = new DependencyModule(false);
        definitions.invoke(dependencyModule);
        module = dependencyModule;
    }
}
