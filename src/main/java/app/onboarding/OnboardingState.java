package app.onboarding;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class OnboardingState {
    /**
     * Exposes a Koin module whose definitions come from ModuleLambda.trackingFactory.
     */
    public static final Module INSTANCE = ModuleDSLKt.module(false, ModuleLambda.trackingFactory);
}
