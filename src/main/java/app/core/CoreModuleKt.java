package app.core;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class CoreModuleKt {

    /**
     * Built once when the class loads; the false flag is passed straight to ModuleDSLKt.module.
     */
    public static final Module module = ModuleDSLKt.module(false, ModuleLambda.cacheModule);
}
