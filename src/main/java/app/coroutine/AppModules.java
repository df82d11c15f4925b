/*
 * Builds the shared Koin module once, at class load, by applying the d1_2.Y declaration to a new
 * module.
 */
package app.coroutine;

import androidx.lifecycle.d1_2;

public abstract class AppModules {
    public static final org.koin.core.module.Module appModule;

    static {
        d1_2 declaration = d1_2.Y;
        org.koin.core.module.Module module = new org.koin.core.module.Module(false);
        declaration.invoke(module);
        appModule = module;
    }
}
