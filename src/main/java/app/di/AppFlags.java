/*
 * Koin module built from OverlayCancelListener.configDefaults, with createdAtStart false.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class AppFlags {
    public static final Module flags = org.koin.dsl.ModuleDSLKt.module(false, OverlayCancelListener.configDefaults);
}
