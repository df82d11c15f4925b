/*
 * Builds a Koin module once, at class load, from ModuleLambda.sessionModule, without eager
 * creation.
 */
package app.consent;

import org.koin.dsl.ModuleDSLKt;
import app.di.ModuleLambda;
import org.koin.core.module.Module;

public abstract class ConsentModule {
    public static final Module mutex;

    static {
        mutex = ModuleDSLKt.module(false, ModuleLambda.sessionModule);
    }
}
