package app.consent;

import app.common.ModuleKt;
import app.di.ModuleLambda;
import app.module.Config2;

public abstract class ConsentModule {
    public static final Config2 mutex;

    static {
        // Builds the module definition once, when the class loads.
        mutex = ModuleKt.module(false, ModuleLambda.sessionModule);
    }
}
