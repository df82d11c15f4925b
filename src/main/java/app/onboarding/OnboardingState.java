package app.onboarding;

import app.di.ModuleLambda;

import dsl.ModuleBuilder;

import modules.Config2;

public abstract class OnboardingState {
    /**
     * The false flag and the tracking factory lambda are handed to the module builder unchanged.
     */
    public static final Config2 INSTANCE = ModuleBuilder.module(false, ModuleLambda.trackingFactory);
}
