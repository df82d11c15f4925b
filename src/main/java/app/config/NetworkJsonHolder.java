package app.config;

import app.di.ModuleLambda;
import app.serialization.Config2;
import app.util.Helpers;

/**
 * Holds one shared serializer instance, created once when the class loads.
 */
public abstract class NetworkJsonHolder {
    public static final Config2 json = Helpers.create(false, ModuleLambda.preferencesModule);
}
