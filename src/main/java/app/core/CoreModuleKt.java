package app.core;

import app.di.ModuleLambda;

import moduledsl.ModuleDsl;

import modules.DependencyModule;

public abstract class CoreModuleKt {

    /**
     * Built once when the class loads; the false flag is passed straight to ModuleDsl.module.
     */
    public static final DependencyModule module = ModuleDsl.module(false, ModuleLambda.cacheModule);
}
