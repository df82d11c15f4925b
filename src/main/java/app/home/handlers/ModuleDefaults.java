/*
 * Holds one Koin module, created once at class load from ModuleLambda.reportFactory.
 */
package app.home.handlers;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class ModuleDefaults {

    public static final Module defaults = ModuleDSLKt.module(false, ModuleLambda.reportFactory);
}
