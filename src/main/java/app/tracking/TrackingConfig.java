/*
 * Builds one Koin module when the class loads, filled by invoking LambdaDispatcher.trackingModule
 * on it, and exposes it as config.
 */
package app.tracking;

import org.koin.core.module.Module;
import app.webview.LambdaDispatcher;

public abstract class TrackingConfig {
    public static final Module config;

    static {
        Module instance = new Module(false);
        LambdaDispatcher.trackingModule.invoke(instance);
        config = instance;
    }
}
