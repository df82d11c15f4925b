package app.navigation;

import app.di.ModuleLambda;

import core.CoreUtils;

import shared.Config2;

public abstract class NavLockHolder {
    /**
     * A separate, unlocked mutex for the sync worker module, independent of ConfigLockHolder's
     * mutex.
     */
    public static final Config2 mutex = CoreUtils.createMutex(false, ModuleLambda.syncWorkerModule);
}
