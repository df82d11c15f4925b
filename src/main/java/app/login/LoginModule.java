package app.login;

import app.common.ModuleKt;
import app.di.ModuleLambda;
import app.module.Config2;

public abstract class LoginModule {
    public static final Config2 module;

    static {
        // Builds the module definition once, when the class loads.
        module = ModuleKt.module(false, ModuleLambda.connectorModule);
    }
}
