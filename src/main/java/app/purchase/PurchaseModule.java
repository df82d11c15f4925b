package app.purchase;

import app.di.ModuleLambda;

import dsl.ModuleBuilder;

import modules.Config2;

public abstract class PurchaseModule {
    /**
     * The false flag and the network module lambda are handed to the module builder unchanged.
     */
    public static final Config2 module = ModuleBuilder.module(false, ModuleLambda.networkModule);
}
