package app.config

/**
 * The user's state as the login screen asks for it.
 */
class SessionState(private val appPreferencesManager: AppPreferencesManager) {

    /** Whether the user has gone through the onboarding (submitted it). */
    fun isOnboarded(): Boolean = appPreferencesManager.onBoardingSubmitted
}
