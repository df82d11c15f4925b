package app.navigation;

import app.di.ModuleLambda;

import core.CoreUtils;

import shared.Config2;

public abstract class ConfigLockHolder {
    /**
     * Created unlocked and shared by every user of this holder, keyed to the sync module.
     */
    public static final Config2 mutex = CoreUtils.createMutex(false, ModuleLambda.syncModule);
}
