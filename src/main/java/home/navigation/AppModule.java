/*
 * Holds the Koin module built from ModuleLambda.ledgerModule as a shared static constant.
 */
package home.navigation;

import app.di.ModuleLambda;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class AppModule {
    public static final Module appModule = ModuleDSLKt.module(false, ModuleLambda.ledgerModule);
}
