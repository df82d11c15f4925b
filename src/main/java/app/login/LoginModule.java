/*
 * Builds a Koin module once, at class load, from ModuleLambda.connectorModule, without eager
 * creation.
 */
package app.login;

import org.koin.dsl.ModuleDSLKt;
import app.di.ModuleLambda;
import org.koin.core.module.Module;

public abstract class LoginModule {
    public static final Module module;

    static {
        module = ModuleDSLKt.module(false, ModuleLambda.connectorModule);
    }
}
