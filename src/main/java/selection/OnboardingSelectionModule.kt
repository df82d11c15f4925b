package selection

import app.onboarding.OnboardingState
import org.koin.core.module.Module

/** The notification settings view model ([OnboardingState]). */
val onboardingSelectionModule: Module get() = OnboardingState.INSTANCE
