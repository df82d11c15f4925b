package downloads;

import app.di.ModuleLambda;

import util.Utils;

import modules.Config2;

public abstract class ConfigHolder {
    /**
     * Created once at class load from the media module lambda.
     */
    public static final Config2 CONFIG = Utils.createModule(false, ModuleLambda.mediaModule);
}
