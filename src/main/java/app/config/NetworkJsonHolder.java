/*
 * Builds one Koin module from ModuleLambda.preferencesModule when the class loads, exposed as
 * json.
 */
package app.config;

import app.di.ModuleLambda;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class NetworkJsonHolder {
    public static final Module json = ModuleDSLKt.module(false, ModuleLambda.preferencesModule);
}
