/*
 * Exposes one Koin module, built at class load from ModuleLambda.mediaModule.
 */
package downloads;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class ConfigHolder {
    public static final Module CONFIG = ModuleDSLKt.module(false, ModuleLambda.mediaModule);
}
