package app.home.handlers;

import app.di.ModuleLambda;

import builders.ConfigBuilder;

import config.Config2;

public abstract class ModuleDefaults {

    /**
     * Built once when the class loads, with the report factory as its source.
     */
    public static final Config2 defaults = ConfigBuilder.create(false, ModuleLambda.reportFactory);
}
