package home.navigation;

import app.di.ModuleLambda;
import moduledsl.ModuleFactory;
import modules.Config2;

/**
 * Holds the app's dependency module, built once when the class loads.
 */
public abstract class AppModule {
    public static final Config2 appModule = ModuleFactory.create(false, ModuleLambda.INSTANCE);
}
