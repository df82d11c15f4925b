/*
 * Holds a Koin module built once at class load from a shared definitions lambda.
 */
package app.gemeinde;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public abstract class StoreModule {
    public static final Module store;

    static {
        store = ModuleDSLKt.module(false, ModuleLambda.screenFactory);
    }
}
